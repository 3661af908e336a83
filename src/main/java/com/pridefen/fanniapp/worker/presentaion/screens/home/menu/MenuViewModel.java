/*
 * Builds the worker app's side-menu entries once, in the constructor, and publishes them as a
 * single list through menuItems, which is the same object as menuItemsMutable. Each entry pairs a
 * numeric id with a drawable and a string resource, plus two flags and a trailing number. The
 * logout and device-token use cases and the isLoading, isError and navigateEvent holders are
 * stored or created here, but no code in this class uses them.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.menu;

import androidx.lifecycle.LiveData;

import com.pridefen.fanniapp.worker.R;

import app.main.core.module.domain.usecase.common.LogoutUseCase;
import app.main.core.module.domain.usecase.worker.UnsubscribeDeviceTokenUseCase;
import app.main.core.module.ui.menu.MenuConfig;

import f0.o.r;
import f0.o.y;

import java.util.ArrayList;
import java.util.List;

import l0.l;
import l0.p.c.i;

public final class MenuViewModel extends y {
    public final LogoutUseCase logoutUseCase;
    public final UnsubscribeDeviceTokenUseCase unsubscribeDeviceTokenUseCase;
    /**
     * menuItems below is assigned this same instance, so observers of menuItems see whatever is
     * set here.
     */
    public final r<List<MenuConfig.MenuItem>> menuItemsMutable;
    public final LiveData<List<MenuConfig.MenuItem>> menuItems;
    public r<Boolean> isLoading;
    public r<Boolean> isError;
    public r<l> navigateEvent;

    public MenuViewModel(LogoutUseCase logoutUseCase, UnsubscribeDeviceTokenUseCase unsubscribeDeviceTokenUseCase) {
        i.e(logoutUseCase, "logoutUseCase");
        i.e(unsubscribeDeviceTokenUseCase, "unsubscribeDeviceTokenUseCase");
        this.logoutUseCase = logoutUseCase;
        this.unsubscribeDeviceTokenUseCase = unsubscribeDeviceTokenUseCase;
        this.menuItemsMutable = new r<>();
        this.menuItems = this.menuItemsMutable;
        this.isLoading = new r<>();
        this.isError = new r<>();
        this.navigateEvent = new r<>();
        // Entries are told apart by their first argument, not by the variable suffix: menuItem10
        // carries id 12 (how to use), menuItem11 carries id 11 (settings) and menuItem12 carries
        // id 10 (logout).
        MenuConfig.MenuItem menuItem = new MenuConfig.MenuItem(1, R.drawable.ic_profile, R.string.profile, false, false, 24);
        MenuConfig.MenuItem menuItem2 = new MenuConfig.MenuItem(2, R.drawable.ic_my_requests, R.string.navigation_past, false, false, 24);
        MenuConfig.MenuItem menuItem3 = new MenuConfig.MenuItem(3, R.drawable.alerter_ic_notifications, R.string.navigation_notifications, false, false, 24);
        MenuConfig.MenuItem menuItem4 = new MenuConfig.MenuItem(4, R.drawable.ic_swap_vert_24px, R.string.title_motivations_and_punishments, false, false, 24);
        MenuConfig.MenuItem menuItem5 = new MenuConfig.MenuItem(5, R.drawable.ic_prices, R.string.prices_label, false, false, 24);
        MenuConfig.MenuItem menuItem6 = new MenuConfig.MenuItem(6, R.drawable.ic_trending_up_24px, R.string.title_badges, false, false, 24);
        MenuConfig.MenuItem menuItem7 = new MenuConfig.MenuItem(7, R.drawable.ic_reviews, R.string.title_reviews, false, false, 24);
        // Only the recharge entry sets the fourth argument to true, and it uses 16 as its last
        // value where most others use 24.
        MenuConfig.MenuItem menuItem8 = new MenuConfig.MenuItem(8, R.drawable.ic_credit_card_24px, R.string.recharge, true, false, 16);
        MenuConfig.MenuItem menuItem9 = new MenuConfig.MenuItem(9, R.drawable.ic_contact, R.string.contact_us, false, false, 24);
        MenuConfig.MenuItem menuItem10 = new MenuConfig.MenuItem(12, R.drawable.ic_how_to_use, R.string.how_to_use, false, false, 24);
        MenuConfig.MenuItem menuItem11 = new MenuConfig.MenuItem(11, R.drawable.settings_gear_63, R.string.settings, false, false, 24);
        MenuConfig.MenuItem menuItem12 = new MenuConfig.MenuItem(10, R.drawable.ic_logout, R.string.logout, false, false, 24);
        MenuConfig.MenuItem menuItem13 = new MenuConfig.MenuItem(13, R.drawable.ic_share_24px, R.string.share_app_worker, false, false, 24);
        MenuConfig.MenuItem menuItem14 = new MenuConfig.MenuItem(14, R.drawable.ic_statistics, R.string.title_statistics, false, false, 24);
        // Menu entries in display order
        MenuConfig.MenuItem[] items = {menuItem, menuItem2, new MenuConfig.MenuItem(16, R.drawable.ic_update_24px, R.string.title_update_info, false, true, 8), menuItem3, menuItem8, new MenuConfig.MenuItem(17, R.drawable.ic_money, R.string.label_income, false, false, 24), menuItem4, menuItem14, menuItem6, menuItem7, menuItem5, menuItem9, menuItem10, menuItem11, menuItem13, menuItem12};
        // Ids 16 (update info) and 17 (income) exist only inline in this array, and update info is
        // the only entry with its fifth argument true and a last value of 8. The array is wrapped
        // and copied into a new ArrayList before being set on menuItems, so the published list is
        // separate from the array.
        i.e(items, "elements");
        ((r) this.menuItems).j(new ArrayList<>(new l0.m.a(items, true)));
    }
}
