package app.notifications

import app.notificationrepository.NotificationRepositoryImpl

// The use cases the notification view models hold over the notification repository.

class NotificationsUseCase(val repository: NotificationRepositoryImpl)

class NotificationMessagesUseCase(val repository: NotificationRepositoryImpl)
