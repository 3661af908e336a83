/*
 * Keeps a ServiceClient as its Service, assigned once in the constructor and exposed as a final
 * field.
 */
package app.wrap;

import app.client.ServiceClient;
import app.service.Service;

public final class ServiceHolder {

    public final Service service;

    public ServiceHolder(ServiceClient serviceClient) {
        this.service = serviceClient;
    }
}
