/*
 * Declares two asynchronous fetches that deliver results through a Continuation: notification
 * details keyed by a string, and a list of notifications keyed by an int and a string.
 */
package app.data;

import app.coroutines.Continuation;
import app.notification.NotificationDetailsEntity;
import app.notification.NotificationEntity;

import java.util.List;

import kotlinx.coroutines.flow.g_2;

public interface DataSource {
    public Object fetchProfile(String str, Continuation<? super g_2<NotificationDetailsEntity>> continuation);
   public Object fetchItems(int i, String str, Continuation<? super g_2<? extends List<NotificationEntity>>> continuation);
}
