// Stand-in for CityPicker (com.lljjcoder): a dialog of province/city/district wheels over the bundled
// citywheel/cities.json, reporting the choice to the OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;

    public void init(Context context) {
        this.context = context;
        provinces = loadData();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static List<ProvinceBean> loadData() {
        List<ProvinceBean> result = new ArrayList<>();
        try (InputStream in = CityConfig.class.getResourceAsStream("cities.json")) {
            if (in == null) {
                return result;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            JSONArray provinceArray = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("name"));
                JSONArray cityArray = p.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("name"));
                    JSONArray areaArray = c.getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        city.getDistrictList().add(new DistrictBean(areaArray.getString(k)));
                    }
                    province.getCityList().add(city);
                }
                result.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data unreadable", e);
        }
        return result;
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    private TextView button(String text, String color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void showCityPicker() {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = button(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = button(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // Plain NumberPicker wheels stand in for the library's own wheel view, so row layouts,
        // shadows, lines and the visible row count never reach the dialog.
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, wheelParams);
        CityConfig.WheelType type = config.getWheelType();
        if (type != CityConfig.WheelType.PRO) {
            wheels.addView(cityWheel, new LinearLayout.LayoutParams(wheelParams));
        }
        if (type == CityConfig.WheelType.PRO_CITY_DIS) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(wheelParams));
        }
        root.addView(wheels);

        int provinceIndex = indexOf(provinces, config.getProvince());
        fill(provinceWheel, provinces, provinceIndex);
        fill(cityWheel, provinces.get(provinceIndex).getCityList(), indexOf(provinces.get(provinceIndex).getCityList(), config.getCity()));
        fill(districtWheel, provinces.get(provinceIndex).getCityList().get(cityWheel.getValue()).getDistrictList(), 0);
        provinceWheel.setWrapSelectorWheel(config.isProvinceCyclic());
        cityWheel.setWrapSelectorWheel(config.isCityCyclic());
        districtWheel.setWrapSelectorWheel(config.isDistrictCyclic());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityWheel, provinces.get(newVal).getCityList(), 0);
            fill(districtWheel, provinces.get(newVal).getCityList().get(0).getDistrictList(), 0);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fill(districtWheel,
                provinces.get(provinceWheel.getValue()).getCityList().get(newVal).getDistrictList(), 0));

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            ProvinceBean province = provinces.get(provinceWheel.getValue());
            CityBean city = province.getCityList().get(cityWheel.getValue());
            DistrictBean district = city.getDistrictList().get(districtWheel.getValue());
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
