package image.intercept;

import coil.request.ImageRequest;

import kotlin.coroutines.Continuation;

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
        ImageRequest getRequest();
    }

    Object intercept(Chain chain, Continuation continuation);
}
