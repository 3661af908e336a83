/*
 * Holds the observable state of the permission-request screen. Each value has an r field for
 * writing and a LiveData-typed field that refers to the same object for observing; the assignment
 * compiles only because r is a LiveData subtype. The constructor stores the use cases and starts
 * no request. Of all the holders, only the worker holder is written here, from the cached worker
 * details; selectedIndex starts at -1.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.requestPermission;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pridefen.fanniapp.worker.data.model.Message;
import com.pridefen.fanniapp.worker.data.model.WorkerDetails;
import com.pridefen.fanniapp.worker.domain.interactor.user.RequestPermissionUseCase;
import com.google.firebase.storage.FirebaseStorage;

import app.worker.shared.core.domain.interactor.config.GetConfigsUseCase;
import app.worker.shared.core.domain.interactor.user.GetCachedWorkerUseCase;

import f0.o.r;

import java.util.List;

import kotlin.Unit;

public final class RequestPermissionViewModel extends ViewModel {

    public final GetConfigsUseCase getConfigsUseCase;
    public final RequestPermissionUseCase requestPermissionUseCase;

    public final FirebaseStorage storage;

    public final r<List<Message>> messagesMutable;

    public final LiveData<List<Message>> messages;

    public final r<WorkerDetails> workerMutable;

    public final LiveData<WorkerDetails> worker;

    public final r<Boolean> loadingMutable;
    public final LiveData<Boolean> isLoading;

    public final r<String> errorMutable;
    public final LiveData<String> error;

    public final r<Boolean> enabledMutable;
    public final LiveData<Boolean> enabled;

    public final r<String> titleMutable;
    public final LiveData<String> title;

    public final r<Boolean> finishedMutable;
    public final LiveData<Boolean> finished;

    /**
     * The value carried is Unit, which holds no data, so only the write itself carries meaning for
     * an observer.
     */
    public final r<Unit> navigateMutable;
    public final LiveData<Unit> navigate;

    public final r<Unit> showDialogMutable;
    public final LiveData<Unit> showDialog;

    /**
     * Starts at -1, below any valid list index, so a reader must check for a negative value before
     * using it as an index.
     */
    public int selectedIndex;

    public RequestPermissionViewModel(final GetConfigsUseCase getConfigsUseCase,
                                      final GetCachedWorkerUseCase getWorkerCachedDetailsUseCase,
                                      final RequestPermissionUseCase requestPermissionUseCase) {
        this.getConfigsUseCase = getConfigsUseCase;
        this.requestPermissionUseCase = requestPermissionUseCase;

        this.storage = FirebaseStorage.getInstance();

        this.messagesMutable = new r<>();
        // Same object, not a copy: observers of messages see every write made through
        // messagesMutable. Each pair below is wired the same way.
        this.messages = this.messagesMutable;

        this.workerMutable = new r<>();
        this.worker = this.workerMutable;

        this.loadingMutable = new r<>();
        this.isLoading = this.loadingMutable;

        this.errorMutable = new r<>();
        this.error = this.errorMutable;

        this.enabledMutable = new r<>();
        this.enabled = this.enabledMutable;

        this.titleMutable = new r<>();
        this.title = this.titleMutable;

        this.finishedMutable = new r<>();
        this.finished = this.finishedMutable;

        this.navigateMutable = new r<>();
        this.navigate = this.navigateMutable;

        this.showDialogMutable = new r<>();
        this.showDialog = this.showDialogMutable;

        this.selectedIndex = -1;

        // The cached worker is read once at construction; no other holder is written in this
        // constructor.
        this.workerMutable.j(getWorkerCachedDetailsUseCase.get());
    }
}
