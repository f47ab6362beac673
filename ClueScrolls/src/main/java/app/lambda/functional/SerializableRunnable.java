/*
 * A serializable no-argument action whose implementing method LambdaResolver can resolve.
 */
package app.lambda.functional;

import java.io.Serializable;

public interface SerializableRunnable extends Serializable {
    void callable();
}
