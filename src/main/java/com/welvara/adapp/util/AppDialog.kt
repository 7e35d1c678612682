/*
 * Builds a title-less Dialog from the dialog_app layout with an icon, a title, a message and one
 * or two buttons. alert and confirm both call the private show. alert passes no callback, which
 * hides the negative button and keeps the layout's positive text, while confirm relabels the
 * positive button. Each call inflates and shows a new dialog.
 */
package com.welvara.adapp.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.welvara.adapp.R

/** 统一样式的提示 / 确认弹窗（布局 dialog_app）。 */
object AppDialog {

    /** 只有一个「确定」按钮的提示。 */
    fun alert(context: Context, title: String, message: String, iconRes: Int) {
        show(context, title, message, iconRes, null, null)
    }

    /** 「取消」+ confirmText 两个按钮；点确认时先关闭再执行 onConfirm。 */
    fun confirm(
        activity: Activity,
        title: String,
        message: String,
        iconRes: Int,
        confirmText: String,
        onConfirm: () -> Unit,
    ) {
        show(activity, title, message, iconRes, confirmText, onConfirm)
    }

    private fun show(
        context: Context,
        title: String,
        message: String,
        iconRes: Int,
        confirmText: String?,
        onConfirm: (() -> Unit)?,
    ) {
        val dialog = Dialog(context)
        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no root, so the layout's own root params are dropped; the setLayout call
        // below supplies the width and height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app, null)
        dialog.setContentView(view)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.55f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        view.findViewById<ImageView>(R.id.ivDialogIcon).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.tvDialogTitle).text = title
        view.findViewById<TextView>(R.id.tvDialogMessage).text = message
        val negative = view.findViewById<TextView>(R.id.btnDialogNegative)
        val positive = view.findViewById<TextView>(R.id.btnDialogPositive)
        // A plain alert has only the positive button.
        if (onConfirm == null) negative.visibility = View.GONE
        if (confirmText != null) positive.text = confirmText
        negative.setOnClickListener { dialog.dismiss() }
        positive.setOnClickListener {
            // Dismissing first means the dialog is already closing when onConfirm runs, even if
            // onConfirm throws. For alert, onConfirm is null, so the tap only dismisses.
            dialog.dismiss()
            onConfirm?.invoke()
        }
        dialog.show()
    }
}
