/*
 * Loads the worker's notification list and tracks the most recent notification id. The constructor
 * first hands an ObserveRecentNotificationJob to h.M, then starts the first load.
 * loadNotifications is static and takes the model as an argument, along with a bit mask marking
 * which arguments were left to their defaults. Each load is a LoadNotificationsJob passed to h.M
 * together with e.Z of the model.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.notifications;

import com.pridefen.fanniapp.worker.data.model.WorkerNotification;

import client.worker.app.core.domain.interactor.usecase.GetNotificationsUseCase;
import client.worker.app.core.domain.interactor.usecase.GetRecentNotificationIdUseCase;
import client.worker.app.core.ui.screens.notifications.LoadNotificationsJob;
import client.worker.app.core.ui.screens.notifications.ObserveRecentNotificationJob;
import d.k.a.h;

import f0.h.b.e;
import f0.o.y;

import java.util.List;

import l0.l;
import l0.m.g;

public final class NotificationsViewModel extends y {
    public final GetNotificationsUseCase notificationsUseCase;
    public final GetRecentNotificationIdUseCase recentNotificationIdUseCase;
    /**
     * Unlike the other fields, notifications starts with g.g instead of no value.
     */
    public final f0.o.r<List<WorkerNotification>> notifications = new f0.o.r<>(g.g);
    public final f0.o.r<l> markAllReadDone = new f0.o.r<>();
    public final f0.o.r<Boolean> isLoading = new f0.o.r<>();
    public final f0.o.r<Boolean> isEmpty = new f0.o.r<>();
    public final f0.o.r<Throwable> loadError = new f0.o.r<>();
    public String lastNotificationId;

    public NotificationsViewModel(GetNotificationsUseCase getNotificationsUseCase, GetRecentNotificationIdUseCase getRecentNotificationIdUseCase) {
        notificationsUseCase = getNotificationsUseCase;
        recentNotificationIdUseCase = getRecentNotificationIdUseCase;
        h.M(e.Z(this), null, null, new ObserveRecentNotificationJob(this, null), 3, null);
        // Mask 1 makes loadNotifications ignore the false passed here and use its default.
        loadNotifications(this, false, 1);
    }

    public static void loadNotifications(NotificationsViewModel model, boolean refresh, int defaults) {
        // bit 0 set means refresh was not given and defaults to false
        boolean shouldRefresh = (defaults & 1) != 0 ? false : refresh;
        // For example, defaults 1 with refresh true still gives false, while defaults 0 with
        // refresh true gives true.
        h.M(e.Z(model), null, null, new LoadNotificationsJob(model, shouldRefresh, null), 3, null);
    }
}
