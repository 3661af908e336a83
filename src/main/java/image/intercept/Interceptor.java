package image.intercept;

import kotlin.coroutines.Continuation;

import image.intercept.i_2;

/**
 * Intercepts an image request.
 */
public interface Interceptor {

    /**
     * Gives an interceptor read access to the request being processed.
     */
    public interface Chain {
        /**
         * @return the image request of this chain.
         */
        x5.g_2 getRequest();
    }

    Object intercept(i_2 chain, Continuation continuation);
}
