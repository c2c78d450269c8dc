/*
 * Small replacement for the city picker library com.lljjcoder (citypickerview), which is not
 * served: what the picker reports when it closes.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /**
     * The confirm button: the province, city and district chosen.
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /**
     * The cancel button.
     */
    public void onCancel() {
    }
}
