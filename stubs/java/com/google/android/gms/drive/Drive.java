// Stand-in for com.google.android.gms.drive.Drive (Google Drive Android API, play-services-drive, which is not
// served). Only the scope the sign-in asks for; the files are kept by the stand-in Drive service (standin.drive).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    private Drive() {
    }
}
