// Stand-in for com.google.android.gms.drive.DriveResourceClient (Google Drive Android API, play-services-drive,
// which is not served). The app only declares fields of this type.
package com.google.android.gms.drive;

public abstract class DriveResourceClient {
}
