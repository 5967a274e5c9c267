/*
 * Full-screen dialog that lists the rewards of a paid package, laid out by how many rewards it
 * has. The constructor stores the package both in a field and in the arguments, onCreateView reads
 * it back from the arguments when the field is empty, and setupViews picks the list layout and
 * fills a RewardAdapter with white text. The close and receive buttons both dismiss it.
 */
package com.teldario.common.dialog.firstcharge;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.dialog.adapter.RewardAdapter;
import com.teldario.common.model.firstcharge.FirstChargeModel;

public class FirstChargeFinishDialog extends DialogFragment {

    protected ProgressDialog progressDialog;

    /**
     * Source of the reward list; getReward() must be non-null, since setupViews reads its size
     * without a check.
     */
    private FirstChargeModel.DataBean bean;

    private ImageView closeButton;

    private ImageView receiveButton;

    private RewardAdapter rewardAdapter;

    private RecyclerView recyclerView;

    private GridLayoutManager gridManager;

    private FirstChargeModel chargeModel;

    private Context context;

    private static final String DATA_KEY = "data";

    /**
     * Used when the fragment manager re-creates the dialog: the package comes back from the
     * arguments.
     */
    public FirstChargeFinishDialog() {
    }

    public FirstChargeFinishDialog(Context context, FirstChargeModel.DataBean data) {
        this.context = context;
        bean = data;
        Bundle args = new Bundle();
        // putSerializable accepts only Serializable values, so DataBean has to implement it for
        // this call to compile.
        args.putSerializable(DATA_KEY, data);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null bean means the no-argument constructor ran, so the context also comes from the
        // attached fragment instead of the constructor.
        if (bean == null) {
            context = getContext();
            bean = (FirstChargeModel.DataBean) requireArguments().getSerializable(DATA_KEY);
        }
        View view = inflater.inflate(R.layout.common_dialog_first_charge_finish, container, false);
        closeButton = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recycler_view);
        receiveButton = view.findViewById(R.id.iv_recive_gift);
        setupViews();
        return view;
    }

    private void setupViews() {

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both buttons make the same dismiss() call; receiving takes no separate action here.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Layout by reward count: more than 4 scroll in one horizontal row, exactly 4 fill a
        // 4-column grid, and fewer than 4 use item_receive_gift_3 in a 3-column grid, so 6 rewards
        // scroll sideways while 2 take two of three columns.
        if (bean.getReward().size() > 4) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            rewardAdapter = new RewardAdapter(R.layout.item_receive_gift, true);
            recyclerView.setAdapter(rewardAdapter);
            rewardAdapter.setNewInstance(bean.getReward());
        } else if(bean.getReward().size()==4){
            gridManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridManager);
            rewardAdapter = new RewardAdapter(R.layout.item_receive_gift, true);
            recyclerView.setAdapter(rewardAdapter);
            rewardAdapter.setNewInstance(bean.getReward());
        }else if(bean.getReward().size()<4){
            gridManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridManager);
            rewardAdapter = new RewardAdapter(R.layout.item_receive_gift_3, true);
            recyclerView.setAdapter(rewardAdapter);
            rewardAdapter.setNewInstance(bean.getReward());
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Widens the window to the full screen on every resume, once the dialog window exists.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
    }
}
