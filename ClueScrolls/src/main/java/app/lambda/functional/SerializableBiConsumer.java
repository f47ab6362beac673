/*
 * A serializable two-argument consumer whose implementing method LambdaResolver can resolve.
 */
package app.lambda.functional;

import java.io.Serializable;

public interface SerializableBiConsumer<T, Z> extends Serializable {
    void accept(T first, Z second);
}
