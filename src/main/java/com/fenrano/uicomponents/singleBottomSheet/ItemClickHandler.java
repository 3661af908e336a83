/*
 * Forwards a click on one sheet row to the listener held by SingleSelectSheetController, passing
 * the row's position and the item stored on the clicked model.
 */
package com.fenrano.uicomponents.singleBottomSheet;

import android.view.View;

import app.ui.components.SingleSelectItem;
import app.ui.components.sheet.ItemClickCallback;
import app.ui.components.sheet.SingleSelectItemModel;

import d.d.a.i0_2;
import d.d.a.t;

public final class ItemClickHandler<T extends t<?>, V> implements i0_2<SingleSelectItemModel, ItemClickCallback> {

    public final SingleSelectSheetController controller;

    public ItemClickHandler(SingleSelectItem item, SingleSelectSheetController controller) {
        this.controller = controller;
    }

    @Override
    public void a(SingleSelectItemModel model, ItemClickCallback parentView, View clickedView, int position) {
        // The listener is looked up at click time, so one set after the models are built still
        // receives clicks.
        controller.getListener().onItemSelected(position, model.item);
    }
}
