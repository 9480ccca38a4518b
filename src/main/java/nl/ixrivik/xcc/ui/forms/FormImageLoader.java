/*
 * Loads form images on one background thread. Callers queue FormImage objects with add. The
 * thread, started when the class initialises, takes them one at a time and calls loadImage,
 * reporting any error through ErrorHandler and then continuing. removeFormImages drops a form's
 * queued images before they load. stop sets a flag that the loop checks between images.
 */
package nl.ixrivik.xcc.ui.forms;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.UIForm;

public class FormImageLoader {
    private static BlockingQueue<FormImage> images = new LinkedBlockingQueue<FormImage>();
    /**
     * Declared after images, so the queue already exists when this constructor starts the thread.
     */
    private static FormImageLoader loader = new FormImageLoader();
    private static Thread imageLoaderThread;
    private boolean stop;

    private FormImageLoader() {
        imageLoaderThread = new Thread(new ImageLoader(), "Form images loader");
        imageLoaderThread.start();
    }

    public static void add(FormImage image) {
        images.add(image);
    }

    public static void removeFormImages(UIForm uiForm) {
        final Iterator<FormImage> it = images.iterator();

        while (it.hasNext()) {
            final FormImage img = it.next();

            if (uiForm.equals(img.getUiForm())) {
                it.remove();
            }
        }
    }

    public static void stop() {
        loader.stop = true;
    }

    private class ImageLoader implements Runnable {
        public void run() {
            while (!stop) {
                try {
                    // Blocks while the queue is empty.
                    FormImage img = images.take();
                    img.loadImage();
                } catch (Throwable e) {
                    ErrorHandler.handleError(e, false);
                }
            }
        }
    }
}
