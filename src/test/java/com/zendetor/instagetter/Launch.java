package com.zendetor.instagetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric, its host here, over a folder's files:
 * mvn -q test -Dtest=Launch -Dgallery=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws IOException {
        for (File file : new File(System.getProperty("gallery")).listFiles()) {
            Files.copy(file.toPath(), new File(Gallery.folder(), file.getName()).toPath());
        }
        for (String row : new Gallery().rows()) {
            System.out.println(row);
        }
    }
}
