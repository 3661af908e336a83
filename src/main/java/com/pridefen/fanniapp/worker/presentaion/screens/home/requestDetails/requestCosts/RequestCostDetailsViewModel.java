/*
 * Holds the state for a request's cost-details screen: the two use cases given to the constructor,
 * the current request and its cost details, and LiveData fields a screen can observe for loading,
 * submitting, dialog, save, done, toast, navigation and error state. FormState models the cost
 * form as one of three kinds, and only ValidForm carries the entered wage and parts cost, both as
 * strings.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requestDetails.requestCosts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pridefen.fanniapp.worker.data.model.CostDetailsResponse;
import com.pridefen.fanniapp.worker.data.model.FenranoRequest;
import com.pridefen.fanniapp.worker.domain.interactor.user.PatchCostDetailsUseCase;

import com.google.firebase.storage.FirebaseStorage;

import com.workerapp.app.core.domain.usecase.user.MarkRequestAsDoneUseCase;

import java.util.Objects;

public final class RequestCostDetailsViewModel extends ViewModel {
    public PatchCostDetailsUseCase patchCostDetailsUseCase;
    public MarkRequestAsDoneUseCase markRequestAsDoneUseCase;
    public FenranoRequest request;
    public CostDetailsResponse costDetails;
    public final MutableLiveData<Object> navigationEvent;
    public final MutableLiveData<Object> successEvent;
    public final MutableLiveData<String> toastMessage;
    public final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();


    public final MutableLiveData<Boolean> isDialogVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<Boolean> isSubmitting = new MutableLiveData<>();
    public MutableLiveData<CostDetailsResponse> costDetailsResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSaveEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDone = new MutableLiveData<>();

    public MutableLiveData<FormState> formState = new MutableLiveData<>();

    public RequestCostDetailsViewModel(PatchCostDetailsUseCase patchCostDetailsUseCase,
                                       MarkRequestAsDoneUseCase markRequestAsDoneUseCase) {
        navigationEvent = new MutableLiveData<>();
        successEvent = new MutableLiveData<>();
        toastMessage = new MutableLiveData<>();
        this.patchCostDetailsUseCase = patchCostDetailsUseCase;
        this.markRequestAsDoneUseCase = markRequestAsDoneUseCase;
    }

    /**
     * The public constructor lets any class extend FormState, so the three nested kinds are not
     * enforced as the only possible states.
     */
    public abstract static class FormState {
        public FormState() {
        }

        public static final class InvalidForm extends FormState {
            /**
             * InvalidForm does not override equals, so an instance made with the public
             * constructor is not equal to INSTANCE; the same holds for EmptyForm.
             */
            public static final FormState.InvalidForm INSTANCE = new FormState.InvalidForm();

            public InvalidForm() {
                super();
            }
        }

        public static final class EmptyForm extends FormState {
            public static final FormState.EmptyForm INSTANCE = new FormState.EmptyForm();

            public EmptyForm() {
                super();
            }
        }

        public static final class ValidForm extends FormState {
            public final String wage;
            public final String partsCost;

            public ValidForm(String wage, String partsCost) {
                super();
                this.wage = wage;
                this.partsCost = partsCost;
            }

            /**
             * Value equality: two ValidForms match when both wage and partsCost match, and
             * Objects.equals treats two null fields as equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof FormState.ValidForm) {
                        FormState.ValidForm other = (FormState.ValidForm) o;
                        if (Objects.equals(wage, other.wage) && Objects.equals(partsCost, other.partsCost)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Combines the field hashes as wage times 31 plus partsCost, with null counting as
                // 0, so equal forms hash alike; e.g. wage "a" (hash 97) and partsCost null give 97
                // * 31 = 3007.
                int result = (wage != null ? wage.hashCode() : 0) * 31;
                return result + (partsCost != null ? partsCost.hashCode() : 0);
            }

            @Override
            public String toString() {
                // E.g. wage "150" with partsCost null prints ValidForm(wage=150, partsCost=null).
                return "ValidForm(wage=" + wage + ", partsCost=" + partsCost + ")";
            }
        }
    }
}
