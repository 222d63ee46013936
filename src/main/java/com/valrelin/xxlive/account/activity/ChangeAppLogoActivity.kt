/*
 * Lets the user pick one of four app logo options, kept as the strings "0" to "3" in
 * appLogoPosition. On open, the saved choice is read from SharedPrefUtil under Constants.APP_LOGO
 * and shown by onChangeLogo. Tapping a radio button only changes the selection and clears the
 * other three buttons; the preview image and name stay the same until confirm. Confirm refreshes
 * the preview, passes the choice to AppUtils.onChangeAppLogo and saves it, so the next visit opens
 * on the same option.
 */
package com.valrelin.xxlive.account.activity

import android.view.View

import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.utils.AppUtils
import com.valrelin.xxlive.utils.SharedPrefUtil

import kotlinx.android.synthetic.main.activity_change_app_logo.*

/**
 * @desc：Change App LOGO
 */
class ChangeAppLogoActivity:BaseActivity(),View.OnClickListener{
    // onChangeLogo displays any value outside "0" to "3" as option "0".
    var appLogoPosition="0"
    override fun setLayoutId(): Int {
        return R.layout.activity_change_app_logo
    }

    override fun initView() {
        backIV.setOnClickListener(this)
        sureTV.setOnClickListener(this)
        appRB.setOnClickListener(this)
        actRB.setOnClickListener(this)
        todayRB.setOnClickListener(this)
        momoRB.setOnClickListener(this)
        // The stored value replaces the default as it is. An unknown value, for example "7", is
        // shown as the app option but stays in appLogoPosition and is what confirm would apply.
        appLogoPosition= SharedPrefUtil.with(this).getStringEntity(Constants.APP_LOGO)
        onChangeLogo()
    }
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.backIV->finish()
            R.id.sureTV->{
                // The preview is refreshed only here, not on radio taps.
                onChangeLogo()
                AppUtils.onChangeAppLogo(this,appLogoPosition)
                // Saving after applying keeps the stored choice in step with the logo that was
                // last requested.
                SharedPrefUtil.with(this).saveEntity(Constants.APP_LOGO,appLogoPosition)
            }
            R.id.appRB->{//APP
                appLogoPosition="0"
                // Each radio tap clears the other three by hand, so that only one stays checked.
                actRB.isChecked=false
                todayRB.isChecked=false
                momoRB.isChecked=false
            }
            R.id.actRB->{//ACT
                appLogoPosition="1"
                appRB.isChecked=false
                todayRB.isChecked=false
                momoRB.isChecked=false
            }
            R.id.todayRB->{//Today
                appLogoPosition="2"
                appRB.isChecked=false
                actRB.isChecked=false
                momoRB.isChecked=false
            }
            R.id.momoRB->{//Momo
                appLogoPosition="3"
                appRB.isChecked=false
                actRB.isChecked=false
                todayRB.isChecked=false
            }
        }
    }

    // Sets the matching radio button checked and shows its image and name. It never clears the
    // other buttons, so it relies on the click handlers for that.
    private fun onChangeLogo(){
        when(appLogoPosition){
            "0"->{//APP
                appRB.isChecked=true
                currentLogoIV.setImageResource(R.mipmap.app_z_icon)
                currentAppNameTV.text=getString(R.string.app_name)
            }
            "1"->{//ACT
                actRB.isChecked=true
                currentLogoIV.setImageResource(R.drawable.change_logo_act)
                currentAppNameTV.text=getString(R.string.change_app_logo_act)
            }
            "2"->{//Today
                todayRB.isChecked=true
                currentLogoIV.setImageResource(R.drawable.change_logo_today)
                currentAppNameTV.text=getString(R.string.change_app_logo_today)
            }
            "3"->{//Momo
                momoRB.isChecked=true
                currentLogoIV.setImageResource(R.drawable.change_logo_momo)
                currentAppNameTV.text=getString(R.string.change_app_logo_momo)
            }else->{//APP
            appRB.isChecked=true
            currentLogoIV.setImageResource(R.mipmap.app_z_icon)
            currentAppNameTV.text=getString(R.string.app_name)
            }
        }

    }
}
