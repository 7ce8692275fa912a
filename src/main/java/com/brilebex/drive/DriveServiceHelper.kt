package com.brilebex.drive

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import standin.drive.DriveService
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The Drive calls the recordings backup needs. Each runs on the shared Drive thread and returns a Task whose
 * listeners run on the main thread.
 */
class DriveServiceHelper(private val mDriveService: DriveService) {

    /**
     * Returns the id of the folder named [name] at the top of the Drive, creating the folder when there is none.
     */
    fun createFolderIfNotExists(name: String): Task<String> = onDriveThread {
        // Only a folder with exactly this name counts. With duplicates the first one listed wins,
        // and a non-folder file of that name is passed over.
        mDriveService.list("root").firstOrNull { it.name == name && it.mimeType == DriveService.FOLDER_MIME_TYPE }?.id
            ?: mDriveService.create("root", name, DriveService.FOLDER_MIME_TYPE, emptyMap(), null)
    }

    /**
     * Uploads [file] under its own name into the folder, with [properties] kept as its app properties, and
     * returns the new Drive file's id.
     */
    fun uploadFile(folderId: String, file: File, properties: Map<String, String>): Task<String> =
        onDriveThread { mDriveService.create(folderId, file.name, "audio/mp4", properties, file) }

    /**
     * The lambda returns null because Task<Void> completes with a null result.
     */
    fun deleteFile(fileId: String): Task<Void> = onDriveThread {
        mDriveService.delete(fileId)
        null
    }

    fun queryFiles(folderId: String): Task<List<DriveService.DriveFile>> =
        onDriveThread { mDriveService.list(folderId) }

    /**
     * Writes the Drive file's content to [target], creating its folder when needed.
     */
    fun downloadFile(fileId: String, target: File): Task<Void> = onDriveThread {
        // The result of mkdirs is ignored. If the folder can't be made, FileOutputStream throws
        // and the Task fails.
        target.parentFile?.mkdirs()
        // use closes the stream even when the download throws. A failed download leaves whatever
        // was already written in target.
        FileOutputStream(target).use { mDriveService.download(fileId, it) }
        null
    }

    /**
     * Runs [call] on the Drive thread; the Task fails with whatever it throws.
     */
    private fun <T> onDriveThread(call: () -> T?): Task<T> {
        val source = TaskCompletionSource<T>()
        mExecutor.execute {
            try {
                source.setResult(call())
            } catch (e: Exception) {
                // Only an Exception fails the Task. An Error thrown by call leaves the Task
                // without a result.
                source.setException(e)
            }
        }
        return source.task
    }

    companion object {
        /**
         * One thread for every helper, so Drive calls run one at a time in the order they were made.
         */
        private val mExecutor: Executor = Executors.newSingleThreadExecutor()

        /**
         * The Drive of the signed-in account. The stand-in Drive keeps the account's files in
         * filesDir/drive_standin/<email>; appName only names the app in requests to Google's servers, which the
         * stand-in does not make.
         */
        fun getGoogleDriveService(context: Context, account: GoogleSignInAccount, appName: String): DriveService {
            // Each account email gets its own folder under filesDir. A null email makes the folder
            // name "null".
            return DriveService(File(context.filesDir, "drive_standin/" + account.email))
        }
    }
}
