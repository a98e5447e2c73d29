package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.document.DocumentHandle;
import config.GameConfig;

/**
 * A file in the chosen game's folder. A bare name lies in the game's settings folder; a target
 * with '/' is a path from the game's Android/data folder. From Android 10 the folder is reached
 * through the "Data" tree grant, below that through its plain path.
 */
public final class ConfigFile {
    public static final String CONFIG_FOLDER = "files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android";
    /** The files the GFX tab writes, kept aside while the game's data is cleared. */
    private static final String[] WRITTEN = {"UserCustom.ini", "UserSettings.ini", "Active.sav"};

    public final Context context;
    public final String target;
    public String directory;
    public String fileName;
    public String extension;
    /** The target's folder in the tree; null when there is no grant or no such folder. */
    public DocumentHandle document;
    public DocumentHandle storage;
    /** The folder below Android/data, and the "Data" tree's root (null without a grant). */
    private final String folder;
    private DocumentHandle root;

    public ConfigFile(Context context, String target) {
        this.context = context;
        this.target = target;
        folder = GameConfig.selectedPackage + "/"
                + (target.contains("/") ? target.substring(0, target.lastIndexOf('/')) : CONFIG_FOLDER);
        directory = Environment.getExternalStorageDirectory() + "/Android/data/" + folder;
        String tree = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString("Data", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !tree.isEmpty()) {
            Uri treeUri = Uri.parse(tree);
            root = new DocumentHandle(context,
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
            document = storage = folder(false);
        }
    }

    /**
     * The folder's document in the tree, or null. With create, each missing folder on the path
     * is made, as the plain-path branch's mkdirs does.
     */
    private DocumentHandle folder(boolean create) {
        DocumentHandle handle = root;
        for (String segment : folder.split("/")) {
            if (handle == null) break;
            DocumentHandle child = handle.findFile(segment);
            handle = child == null && create ? handle.createFile(DocumentsContract.Document.MIME_TYPE_DIR, segment) : child;
        }
        return handle;
    }

    /**
     * Sets fileName and extension from the target.
     */
    public void resolveName() {
        fileName = target.substring(target.lastIndexOf('/') + 1);
        extension = fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Resolves the name, makes the folder if it is missing and removes the file already there in
     * the folder being written, so that it can be written anew.
     */
    public void prepare() {
        resolveName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (storage == null) document = storage = folder(true);
            DocumentHandle old = document.find(fileName);
            if (old != null) {
                try {
                    DocumentsContract.deleteDocument(context.getContentResolver(), old.uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            new File(directory, fileName).delete();
        }
    }

    /**
     * Restores the downloaded file of this name (files/system) into the game's folder.
     */
    public void apply() {
        prepare();
        File source = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/files/system/" + fileName);
        try {
            copy(new FileInputStream(source), openOutput());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private OutputStream openOutput() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getContentResolver().openOutputStream(storage.createDocument("text/" + extension, fileName).uri);
        }
        new File(directory).mkdirs();
        return new FileOutputStream(new File(directory, fileName));
    }

    private InputStream openInput() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.getContentResolver().openInputStream(storage.find(fileName).uri);
        }
        return new FileInputStream(new File(directory, fileName));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.flush();
        out.close();
    }

    /**
     * Before the game's data is cleared, keeps a copy of the written settings in this app's files.
     */
    public static void resetData(Context context) {
        File backup = new File(context.getFilesDir(), "backup");
        backup.mkdirs();
        for (String name : WRITTEN) {
            ConfigFile file = new ConfigFile(context, name);
            file.resolveName();
            try {
                copy(file.openInput(), new FileOutputStream(new File(backup, name)));
            } catch (Exception e) {
                // That file was not written.
            }
        }
    }

    public static void onCopyFinished(Context context) {
        resetData(context);
    }

    /**
     * Once the game's data has been cleared, writes the kept settings back into its folder.
     */
    public static void clearData(Context context) {
        File backup = new File(context.getFilesDir(), "backup");
        for (String name : WRITTEN) {
            File kept = new File(backup, name);
            if (!kept.exists()) continue;
            ConfigFile file = new ConfigFile(context, name);
            try {
                file.prepare();
                copy(new FileInputStream(kept), file.openOutput());
            } catch (Exception e) {
                e.printStackTrace();
            }
            kept.delete();
        }
    }

    public static void onDataCleared(Context context) {
        clearData(context);
    }
}
