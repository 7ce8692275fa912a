// Stand-in for the Google Drive service (the Drive REST API's files: create, list, get content, delete), which
// DriveServiceHelper works with. Google Drive can't be had here, so this Drive keeps its files in a folder on the
// device (one per account, see DriveServiceHelper.getGoogleDriveService): <root>/<id> holds a file's content and
// <root>/<id>.properties its metadata (name, parent folder id, mime type, app properties as "app.<key>").
// Items at the top of the Drive have the parent "root".
package standin.drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class DriveService {
    public static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private final File root;

    public DriveService(File root) {
        this.root = root;
    }

    /** A file's metadata as the files list returns it. */
    public static class DriveFile {
        public final String id;
        public final String name;
        public final String mimeType;
        public final Map<String, String> appProperties;

        DriveFile(String id, String name, String mimeType, Map<String, String> appProperties) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
            this.appProperties = appProperties;
        }
    }

    /** Creates a file in the folder parentId, with the content of the file content (none for a folder), and returns its id. */
    public synchronized String create(String parentId, String name, String mimeType, Map<String, String> appProperties,
                                      File content) throws IOException {
        root.mkdirs();
        String id = UUID.randomUUID().toString().replace("-", "");
        if (content != null) {
            Files.copy(content.toPath(), new File(root, id).toPath());
        }
        Properties metadata = new Properties();
        metadata.setProperty("name", name);
        metadata.setProperty("parent", parentId);
        metadata.setProperty("mimeType", mimeType);
        for (Map.Entry<String, String> property : appProperties.entrySet()) {
            metadata.setProperty("app." + property.getKey(), property.getValue());
        }
        try (OutputStream out = new FileOutputStream(new File(root, id + ".properties"))) {
            metadata.store(out, null);
        }
        return id;
    }

    /** The files and folders in the folder parentId. */
    public synchronized List<DriveFile> list(String parentId) throws IOException {
        List<DriveFile> files = new ArrayList<>();
        File[] entries = root.listFiles((dir, fileName) -> fileName.endsWith(".properties"));
        if (entries == null) {
            return files;
        }
        for (File entry : entries) {
            Properties metadata = new Properties();
            try (InputStream in = new FileInputStream(entry)) {
                metadata.load(in);
            }
            if (!parentId.equals(metadata.getProperty("parent"))) {
                continue;
            }
            Map<String, String> appProperties = new HashMap<>();
            for (String key : metadata.stringPropertyNames()) {
                if (key.startsWith("app.")) {
                    appProperties.put(key.substring(4), metadata.getProperty(key));
                }
            }
            String id = entry.getName().substring(0, entry.getName().length() - ".properties".length());
            files.add(new DriveFile(id, metadata.getProperty("name"), metadata.getProperty("mimeType"), appProperties));
        }
        return files;
    }

    /** Writes the content of the file id to out. */
    public synchronized void download(String id, OutputStream out) throws IOException {
        File content = new File(root, id);
        if (!content.isFile()) {
            throw new FileNotFoundException("No Drive file " + id);
        }
        Files.copy(content.toPath(), out);
    }

    public synchronized void delete(String id) throws IOException {
        if (!new File(root, id + ".properties").delete()) {
            throw new FileNotFoundException("No Drive file " + id);
        }
        new File(root, id).delete();
    }
}
