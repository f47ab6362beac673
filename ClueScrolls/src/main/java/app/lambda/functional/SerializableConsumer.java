/*
 * A serializable one-argument consumer whose implementing method LambdaResolver can resolve.
 */
package app.lambda.functional;

import java.io.Serializable;

public interface SerializableConsumer<T> extends Serializable {
    void accept(T instance);
}
