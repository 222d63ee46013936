/*
 * Binds a phone number in two steps. "Send code" checks the number and opens
 * LoginImgCodeConciseActivity with request code 2001. When that screen returns result code 2001,
 * the presenter starts a 60-step countdown on sendCodeTV. "Confirm" passes the country code,
 * entered code and phone to the presenter, which calls back onBindPhone. That callback returns the
 * phone to the caller, closes the screen and posts an account refresh event. The presenter is
 * attached in initView and detached in onDestroy.
 */
package com.valrelin.xxlive.account.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.presenter.BindPhonePresenter
import com.valrelin.xxlive.account.view.BindPhoneView
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.eventbus.IndexRefreshAccountEventBus
import com.valrelin.xxlive.login.activity.LoginImgCodeConciseActivity
import com.valrelin.xxlive.tools.Constants

import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * @desc：Bind mobile phone number
 */
class BindPhoneActivity:BaseActivity(),View.OnClickListener,BindPhoneView{
    var presenter:BindPhonePresenter?=null
    // Confirm still uses this "+86" default if "Send code" is never tapped; each "Send code" tap
    // overwrites it from the picker.
    var countryCode="+86"
    override fun setLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initView() {
        backIV.setOnClickListener(this)
        sendCodeTV.setOnClickListener(this)
        sureTV.setOnClickListener(this)
        presenter=BindPhonePresenter(this)
        presenter!!.attachView(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.backIV->  finish()

            R.id.sendCodeTV->{
                countryCode = phoneCodeCCP.selectedCountryCodeWithPlus
                val phone= phoneET.text.toString()
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(countryCode)){
                    val intent= Intent(this,LoginImgCodeConciseActivity::class.java)
                    intent.putExtra("countryCode",countryCode)
                    intent.putExtra("type","201")
                    intent.putExtra(Constants.APP_PROJECT,phone)
                    // A result code of 2001 from this screen is what triggers the countdown in
                    // onActivityResult.
                    startActivityForResult(intent,2001)
                }else ToastUtils.showShort("请先输入手机号码")
            }
            R.id.sureTV->{
                val phoneCode=phoneCodeET.text.toString()
                val phone= phoneET.text.toString()
                // countryCode is the value from the last "Send code" tap, or the default if there
                // was none.
                presenter!!.onBindPhone(countryCode,phoneCode,"",phone)
            }
        }
    }

    override fun onBindPhone(phone: String) {
        val intent= Intent()
        intent.putExtra("phone",phone)
        // The caller receives the bound phone under the extra "phone", with result code 2001.
        setResult(2001,intent)
        finish()
        EventBus.getDefault().post(IndexRefreshAccountEventBus(false))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code.
        if (resultCode==2001) presenter!!.onTime(60,sendCodeTV)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
