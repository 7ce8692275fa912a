/*
 * Counts app launches in the "apprater" shared preferences and opens a chain of AlertDialogs when
 * the count reaches a multiple of either interval in Constants. The rate path first asks whether
 * the user enjoys the app. A yes leads to a store-rating prompt and a no leads to a feedback-email
 * prompt. The share path offers a plain-text share chooser. Every dialog comes from
 * Utils.getAlertDialogBuilder and is shown inside a try, so a failed show only prints its stack
 * trace.
 */
package com.brilebex.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.brilebex.App
import com.brilebex.R

/**
 * Counts app launches and shows the rate popup every 100 launches
 * and the share popup every 75 launches.
 */
object AppRater {

    /**
     * Evaluated once, when the object is first initialized, from App.context, and interpolated as
     * is into the store URI.
     */
    private val PACKAGE_NAME: String? = App.context?.packageName

    /**
     * Meant to be called once per launch; the stored count starts at 0, so the first call stores
     * 1. If 1 is not a multiple of either interval, no dialog opens.
     */
    fun appLaunched(context: Context) {
        val prefs = context.getSharedPreferences("apprater", 0)
        val editor = prefs.edit()

        // Increment launch counter
        var launchCount = prefs.getLong("launchCount", 0)
        launchCount += 1

        editor.putLong("launchCount", launchCount)

        // With an interval of 4, launches 4, 8, 12 and so on open this prompt. A count that is a
        // multiple of both intervals opens the rate prompt and then the share dialog.
        if (launchCount % Constants.kAppLaunchesForRate == 0L) {
            showPreRateDialogue(context)
        }

        if (launchCount % Constants.kAppLaunchesForSharing == 0L) {
            showShareDialog(context)
        }
        // The count is committed after the dialogs are requested, and because show errors are
        // caught, it is saved even when a dialog fails to appear.
        editor.commit()
    }

    /**
     * Inflates dialog_share so the builder can show an image alongside the title and message.
     */
    private fun showShareDialog(mContext: Context) {
        val view = View.inflate(mContext, R.layout.dialog_share, null)
        val alertDialogBuilder = Utils.getAlertDialogBuilder(mContext)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setTitle(mContext.getString(R.string.SHARE_APPLICATION))
        val img_share = view.findViewById<ImageView>(R.id.imgShare)
        alertDialogBuilder.setMessage(mContext.getString(R.string.SHARE_APPLICATION_SUMMERY))
        img_share.setImageDrawable(mContext.getDrawable(R.drawable.ui_speaker))
        alertDialogBuilder.setPositiveButton(
                mContext.getString(R.string.SHARE)
        ) { dialog, id ->
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            // The shared text is the pitch string, a newline and the fixed link.
            share.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.SHARE_APPLICATION_PITCH)
                    + "\n" + "http://share.example/app")
            // A null chooser title leaves the system's default chooser heading.
            mContext.startActivity(Intent.createChooser(share, null))
            dialog.dismiss()
        }

        alertDialogBuilder.setNegativeButton(
                mContext.getString(R.string.NOT_NOW)
        ) { dialog, id -> dialog.dismiss() }

        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * First step of the rate path, branching by answer to showRateDialog or feedbackDialogue.
     */
    private fun showPreRateDialogue(mContext: Context) {
        val alertDialogBuilder = Utils.getAlertDialogBuilder(mContext)
        alertDialogBuilder.setMessage(mContext.getString(R.string.ENJOYING_APP_ALERT_TITLE))
        alertDialogBuilder.setPositiveButton(
                mContext.getString(R.string.YES)
        ) { dialog, id ->
            showRateDialog(mContext)
            dialog.dismiss()
        }

        alertDialogBuilder.setNegativeButton(
                mContext.getString(R.string.NOT_REALLY)
        ) { dialog, id -> feedbackDialogue(mContext) }

        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showRateDialog(mContext: Context) {
        val alertDialogBuilder = Utils.getAlertDialogBuilder(mContext)
        alertDialogBuilder.setMessage(mContext.getString(R.string.RATING_APP_ALERT_TITLE))
        alertDialogBuilder.setPositiveButton(
                mContext.getString(R.string.OK_SURE)
        ) { dialog, id ->
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$PACKAGE_NAME")))
            dialog.dismiss()
        }

        alertDialogBuilder.setNeutralButton(
                mContext.getString(R.string.NOT_NOW)
        ) { dialog, id -> dialog.dismiss() }

        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Offers to write feedback by email with a preset recipient, subject and body.
     */
    private fun feedbackDialogue(mContext: Context) {
        val positiveButtonClick = DialogInterface.OnClickListener { dialog, which ->
            val TO = arrayOf("feedback@company.example")
            val subject = mContext.getString(R.string.CONTACT_US_EMAIL_SUBJECT)
            val message = mContext.getString(R.string.CONTACT_US_EMAIL_MESSAGE)

            val emailIntent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps.
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, message)

            // When no app can handle the intent, nothing starts and the dialog simply closes.
            if (emailIntent.resolveActivity(mContext.packageManager) != null)
                mContext.startActivity(emailIntent)

            dialog.dismiss()

        }

        val negativeButtonClick = DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }


        val alertDialogBuilder = Utils.getAlertDialogBuilder(mContext)
        alertDialogBuilder.setTitle(mContext.getString(R.string.FEEDBACK_STRING))

        alertDialogBuilder.setPositiveButton(mContext.getString(R.string.OK_SURE), positiveButtonClick)
        alertDialogBuilder.setNegativeButton(mContext.getString(R.string.NOT_NOW), negativeButtonClick)

        try {
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
