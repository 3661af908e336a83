/*
 * Marks service clients as Service types and adds no members of their own.
 */
package app.client;

import app.service.Service;

public interface ServiceClient extends Service {
}
