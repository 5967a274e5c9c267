// Stand-in for citypicker (com.lljjcoder, citypickerview), not served by Maven Central:
// told the chosen province, city and district (an empty DistrictBean when districts are not shown).
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
