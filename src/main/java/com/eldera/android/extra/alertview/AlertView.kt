/*
 * Collects a title, message, style, actions, theme and cancel text. On show, it builds the
 * fragment that matches the style and shows it through the activity's support fragment manager.
 * Configuration is read only when show runs, so setters and addAction must be called first. Both
 * show overloads behave the same.
 */
package com.eldera.android.extra.alertview

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.fragments.BottomSheetFragment
import com.eldera.android.extra.alertview.fragments.DialogFragment
import com.eldera.android.extra.alertview.fragments.IosSheetFragment
import com.eldera.android.extra.alertview.objects.AlertAction

/**
 * isCancelableDialog is read only for the DIALOG style, where a null value makes the non-null
 * assertion throw.
 */
class AlertView(private var title:String, private var message:String, private var style:AlertStyle,private var isCancelableDialog:Boolean?=true) {
    private var actions:ArrayList<AlertAction> = ArrayList()
    private var cancelButtonText:String = ""
    /**
     * Defaults to LIGHT unless setTheme is called before show.
     */
    private var theme:AlertTheme = AlertTheme.LIGHT
    /**
     * Returns this, so several addAction calls can be chained off the constructor.
     */
    fun addAction(action:AlertAction): AlertView {
        this.actions.add(action)
        return this
    }
    /**
     * Only the IOS style passes this text on; the other styles ignore it.
     */
    fun setCancelButtonText(string:String){
        this.cancelButtonText = string
    }
    /**
     * For an AppCompatActivity argument, Kotlin picks this more specific overload over the
     * FragmentActivity one.
     */
    fun show(activity:AppCompatActivity){
        when(this.style){
            AlertStyle.BOTTOM_SHEET -> {
                val sheetFragment = BottomSheetFragment(title = this.title, message = this.message,actions = this.actions,this.theme)
                sheetFragment.show(activity.supportFragmentManager,sheetFragment.tag)
            }
            AlertStyle.IOS -> {
                val iosSheetFragment = IosSheetFragment(this.title,this.message,this.actions,this.theme,this.cancelButtonText)
                iosSheetFragment.show(activity.supportFragmentManager,iosSheetFragment.tag)
            }
            AlertStyle.DIALOG -> {
                val dialogFragment = DialogFragment(this.title,this.message,this.actions,this.theme,this.isCancelableDialog!!)
                dialogFragment.show(activity.supportFragmentManager,dialogFragment.tag)
            }
        }
    }
    fun show(activity: FragmentActivity){
        when(this.style){
            AlertStyle.BOTTOM_SHEET -> {

                val sheetFragment = BottomSheetFragment(title = this.title, message = this.message,actions = this.actions,this.theme)
                sheetFragment.show(activity.supportFragmentManager,sheetFragment.tag)
            }
            AlertStyle.IOS -> {
                val iosSheetFragment = IosSheetFragment(this.title,this.message,this.actions,this.theme,this.cancelButtonText)
                iosSheetFragment.show(activity.supportFragmentManager,iosSheetFragment.tag)
            }
            AlertStyle.DIALOG -> {
                val dialogFragment = DialogFragment(this.title,this.message,this.actions,this.theme,this.isCancelableDialog!!)
                dialogFragment.show(activity.supportFragmentManager,dialogFragment.tag)
            }
        }
    }
    /**
     * Unlike addAction, this returns Unit, so it cannot be chained.
     */
    fun setTheme(theme: AlertTheme){
        this.theme = theme
    }

}
