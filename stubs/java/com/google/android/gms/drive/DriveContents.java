// Stand-in for com.google.android.gms.drive.DriveContents (Google Drive Android API, play-services-drive, which
// is not served). The app only declares a Task<DriveContents> field.
package com.google.android.gms.drive;

public interface DriveContents {
}
