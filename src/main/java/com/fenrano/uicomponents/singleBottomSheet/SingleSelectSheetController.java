/*
 * Turns a list of SingleSelectItem values into one SingleSelectItemModel per entry for an Epoxy
 * list. Each row's clicks go through its own ItemClickHandler to the single SelectionListener
 * stored here.
 */
package com.fenrano.uicomponents.singleBottomSheet;

import com.airbnb.epoxy.TypedEpoxyController;

import app.ui.components.SingleSelectItem;
import app.ui.components.sheet.SingleSelectItemModel;

import java.util.List;

public final class SingleSelectSheetController extends TypedEpoxyController<List<SingleSelectItem>> {

    public SelectionListener listener;

    public interface SelectionListener {
        void onItemSelected(int position, SingleSelectItem item);
    }

    public final SelectionListener getListener() {
        return listener;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void buildModels(List<SingleSelectItem> data) {
        // A null list builds no models and leaves the list empty.
        if (data != null) {
            int position = 0;
            for (SingleSelectItem item : data) {
                SingleSelectItemModel model = new SingleSelectItemModel();
                // Ids follow list order, so three items get ids 0, 1 and 2; reordering the data
                // changes which item owns which id.
                model.id(position++);
                model.title(item.title);
                model.item(item);
                model.clickListener(new ItemClickHandler<>(item, this));
                add(model);
            }
        }

    }
}
