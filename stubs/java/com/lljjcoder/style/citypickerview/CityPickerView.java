/*
 * Small replacement for the city picker library com.lljjcoder (citypickerview), which is not
 * served.
 *
 * The provinces, cities and districts come from the app's own region data, the asset region.json:
 * an array of {"code", "name", "children"} provinces, each with such cities, each with districts
 * ({"code", "name"}). showCityPicker() opens a bottom dialog with a title bar (cancel, title,
 * confirm) and three lists; picking a province or city refills the lists to its right. Confirm
 * reports the three picked entries (it waits while no district is picked), cancel reports
 * onCancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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

/**
 * Keeps the picked province, city and district as three indexes that showCityPicker and its click
 * handlers share. Picking an entry refills each list to its right from that entry's children array
 * and resets their indexes to 0, so the three indexes always describe one path through the data.
 * Defaults from the CityConfig are matched by exact name, and the first entry is used when a
 * default is missing or not found. showCityPicker returns without showing anything until init has
 * run, and also when the asset could not be read or parsed. Colour strings that Color.parseColor
 * rejects fall back to fixed colours.
 */
public class CityPickerView {
    public static final String REGION_ASSET = "region.json";

    private Context context;
    private JSONArray provinces = new JSONArray();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private Dialog dialog;

    /**
     * Reads the region data from the assets of the context's app.
     */
    public void init(Context context) {
        this.context = context;
        try (InputStream in = context.getAssets().open(REGION_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            provinces = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            provinces = new JSONArray();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null || provinces.length() == 0) {
            return;
        }
        provinceIndex = Math.max(0, indexOf(provinces, config.getDefaultProvinceName()));
        cityIndex = Math.max(0, indexOf(children(provinces, provinceIndex), config.getDefaultCityName()));
        districtIndex = Math.max(0, indexOf(children(children(provinces, provinceIndex), cityIndex),
                config.getDefaultDistrict()));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color(config.getTitleBackgroundColor(), Color.WHITE));
        TextView cancel = barText(config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor());
        TextView title = barText(config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor());
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = list();
        final ListView cityList = list();
        final ListView districtList = list();
        int height = dp(44) * Math.max(3, config.getVisibleItemsCount());
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(districtList, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(lists);

        fill(provinceList, provinces, provinceIndex);
        fill(cityList, children(provinces, provinceIndex), cityIndex);
        fill(districtList, children(children(provinces, provinceIndex), cityIndex), districtIndex);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                fill(cityList, children(provinces, provinceIndex), cityIndex);
                fill(districtList, children(children(provinces, provinceIndex), cityIndex), districtIndex);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                fill(districtList, children(children(provinces, provinceIndex), cityIndex), districtIndex);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject p = provinces.optJSONObject(provinceIndex);
                JSONObject c = children(provinces, provinceIndex).optJSONObject(cityIndex);
                JSONObject d = children(children(provinces, provinceIndex), cityIndex).optJSONObject(districtIndex);
                // The region data may hold a province without cities or districts: nothing to pick.
                if (d == null) {
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(code(p), name(p)), new CityBean(code(c), name(c)),
                            new DistrictBean(code(d), name(d)));
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.isShowBackground()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private ListView list() {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(color(config.getLineColor(), Color.LTGRAY)));
        list.setDividerHeight(1);
        return list;
    }

    private void fill(ListView list, JSONArray entries, int selected) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            names.add(name(entries.optJSONObject(i)));
        }
        ArrayAdapter<String> adapter;
        if (config.getCustomItemLayout() != null && config.getCustomItemTextViewId() != null) {
            adapter = new ArrayAdapter<>(context, config.getCustomItemLayout(), config.getCustomItemTextViewId(), names);
        } else {
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names);
        }
        list.setAdapter(adapter);
        if (!names.isEmpty()) {
            list.setItemChecked(selected, true);
            list.setSelection(selected);
        }
    }

    private TextView barText(String text, int sizeSp, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color(color, Color.BLACK));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static int color(String value, int fallback) {
        try {
            return value == null ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static JSONArray children(JSONArray entries, int index) {
        JSONObject entry = entries.optJSONObject(index);
        JSONArray children = entry == null ? null : entry.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    private static int indexOf(JSONArray entries, String name) {
        for (int i = 0; name != null && i < entries.length(); i++) {
            if (name.equals(name(entries.optJSONObject(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String name(JSONObject entry) {
        return entry == null ? "" : entry.optString("name");
    }

    private static String code(JSONObject entry) {
        return entry == null ? "" : entry.optString("code");
    }
}
