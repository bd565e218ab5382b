/*
 * Sets bottom navigation titles in menu order. titles needs at least one entry per menu item, or
 * ArrayIndexOutOfBoundsException is thrown.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomMenuTitles {

    @SuppressLint("RestrictedApi")
    public static void setMenuTitles(BottomNavigationView bottomNavigationView, String[] titles){
        for (int i = 0; i < bottomNavigationView.getMenu().size(); i++){
            bottomNavigationView.getMenu().getItem(i).setTitle(titles[i]);
        }
    }
}
