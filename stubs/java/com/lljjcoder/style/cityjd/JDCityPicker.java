// Stand-in for CityPicker (com.lljjcoder): the province/city/district picker with its default look.
package com.lljjcoder.style.cityjd;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class JDCityPicker {
    /**
     * Shows CityPickerView's wheel dialog here, not the library's tabbed list popup.
     */
    private final CityPickerView picker = new CityPickerView();

    public void init(Context context) {
        picker.init(context);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        picker.setOnCityItemClickListener(listener);
    }

    public void showCityPicker() {
        picker.showCityPicker();
    }
}
