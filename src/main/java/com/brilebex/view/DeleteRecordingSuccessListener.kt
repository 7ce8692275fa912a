/*
 * Play Services task success callback that only prints a delete message to standard output.
 */
package com.brilebex.view

import com.google.android.gms.tasks.OnSuccessListener

object DeleteRecordingSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        System.out.print("Delete Successful")
    }
}
