/*
 * Shows up to four app icons in a small grid inflated from a layout, filling the slots from a list
 * of views after dropping its first three entries; unused slots are hidden.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class OSAppLibraryInnerFolder extends ConstraintLayout{
    private final Context mContext;
    private final ImageView appOne;
    private final ImageView appTwo;
    private final ImageView appThree;
    private final ImageView appFour;
    /**
     * Holds the slots in order app1 to app4, so position i in the trimmed list fills slot i.
     */
    private final ArrayList<ImageView> imgs = new ArrayList<>();
    public OSAppLibraryInnerFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.inner_folder_layout, this);
        appOne=(ImageView)findViewById(R.id.app1);
        appTwo=(ImageView)findViewById(R.id.app2);
        appThree=(ImageView)findViewById(R.id.app3);
        appFour=(ImageView)findViewById(R.id.app4);
        imgs.add(appOne);
        imgs.add(appTwo);
        imgs.add(appThree);
        imgs.add(appFour);
    }

    public final void setData(ArrayList<View> items){
        // The shallow copy keeps the removals below from changing the caller's list; the list must
        // hold at least three items.
        ArrayList<View> apps = (ArrayList<View>)items.clone();
        // skip the first three items
        apps.remove(0);
        apps.remove(0);
        apps.remove(0);
        for(int i = 0; i < imgs.size(); i++){
            if(apps.size() > i){
                imgs.get(i).setVisibility(View.VISIBLE);
                // Each item must be a BubbleTextView; with five items, items four and five fill
                // slots one and two.
                imgs.get(i).setBackgroundDrawable(((BubbleTextView) apps.get(i)).getIcon());
            }
            else{
                // INVISIBLE keeps the slot's space, so the grid does not shift.
                imgs.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
