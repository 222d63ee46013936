/*
 * Hosts the recharge screen. On view setup it adds a RechargeFragment1 with its back button shown
 * into the layout's container.
 */
package com.valrelin.xxlive.recharge;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.view.RechargeView;

public class NewRechargeActivity1 extends BaseActivity implements RechargeView {
    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                RechargeFragment1.newInstance(true)).
                commit();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_recharge1;
    }
}
