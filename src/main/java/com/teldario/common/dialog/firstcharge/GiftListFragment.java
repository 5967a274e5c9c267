/*
 * One page of the first-charge pager, showing a package's rewards in a grid with black text.
 * newInstance stores the package as JSON in the arguments and initData parses it back;
 * createAdapter and createLayoutManager both read that package, so initData has to run before
 * them. initViews turns off paging and refresh and calls sendNetData, which fills the adapter from
 * the package rather than from a request.
 */
package com.teldario.common.dialog.firstcharge;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.base.BaseListFragment;
import com.teldario.common.dialog.adapter.RewardAdapter;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.LogUtils;

public class GiftListFragment extends BaseListFragment {

    private static final String TYPE_KEY = "key_of_first_charge_of_type";

    private static final String DATA_KEY = "key_of_first_charge_of_data";

    private String type;

    private FirstChargeModel.DataBean bean;

    private RewardAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            // Exactly 4 rewards use item_receive_gift; any other count, including more than 4,
            // uses item_receive_gift_3. The adapter is built once and reused.
            if(bean.getReward().size()==4) {
                adapter = new RewardAdapter(R.layout.item_receive_gift,false);
            }else{
                adapter = new RewardAdapter(R.layout.item_receive_gift_3,false);
            }
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hz_fragment_first_charge_gift;
    }

    @Override
    public void initData() {
        LogUtils.debug("执行了initData");
        type = getArguments().getString(TYPE_KEY);
        // Parses the JSON written by newInstance back into a DataBean.
        bean = GsonUtils.fromJson(getArguments().getString(DATA_KEY), FirstChargeModel.DataBean.class);

    }

    @Override
    public void initView() {
        super.initView();
        LogUtils.debug("执行了initView");
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        LogUtils.debug("执行了initView2");
        // The list is fixed, so load-more and refresh are switched off before the rewards are
        // filled in.
        disableLoadMore();
        disableRefreshAndLoad();
        sendNetData();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        // Column count has to match the item layout chosen in createAdapter.
        if(bean.getReward().size()==4){
            return new GridLayoutManager(hostActivity, 4);
        }else{
            return new GridLayoutManager(hostActivity, 3);
        }

    }

    @Override
    public void sendNetData() {
        super.sendNetData();
        LogUtils.debug("执行了sendNetData");


        // Replaces the adapter's list with the package's rewards; the adapter must already exist
        // from createAdapter.
        adapter.setNewInstance(bean.getReward());
        adapter.notifyDataSetChanged();
        LogUtils.debug("sendNetData ="+"data.size=="+bean.getReward().size());
    }

    /**
     * The title and the package, serialized to JSON, go into the arguments, so both survive when
     * the fragment is re-created.
     */
    public static GiftListFragment newInstance(String type, FirstChargeModel.DataBean bean) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle data = new Bundle();
        data.putString(TYPE_KEY, type);
        data.putString(DATA_KEY, GsonUtils.toJson(bean));
        fragment.setArguments(data);
        return fragment;
    }
}
