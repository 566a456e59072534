/*
 * Checks the Gson instance of the app's live API client on server-shaped JSON: album pictures
 * inheriting the album id, an article's first video taking the article title, numeric and string
 * flags read as booleans, plus the MD5 helper used for vote tokens. The Gson is taken from the
 * private gson field of the XFactorApi found in the resolver's data context, so the tests parse
 * with exactly what the client uses.
 */
package net.zenvevik.thefour.api;

import com.google.gson.Gson;

import net.zenvevik.app.viewmodel.ViewModelResolver;
import net.zenvevik.thefour.AppStartTest;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.HomepageData;
import net.zenvevik.thefour.models.NewsArticle;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.util.EncodingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reads server-shaped JSON with the Gson that the app's API client builds.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonSetupTest {

    private Gson gson;

    @Before
    public void setUp() throws Exception {
        AppStartTest.ContextModel model = (AppStartTest.ContextModel) ViewModelResolver.getDefault()
                .resolveViewModel(AppStartTest.ContextModel.class);
        XFactorApi api = model.dataContext().getXFactorApi();
        // Reading this field works only while the context's API is an XFactorApiLive; any other
        // implementation makes the read throw.
        Field field = XFactorApiLive.class.getDeclaredField("gson");
        field.setAccessible(true);
        gson = (Gson) field.get(api);
    }

    @Test
    public void albumPicturesGetTheAlbumId() {
        // Album 7 with two images: both pictures must come back with albumId 7 and keep their
        // order, so the second URL ends in b.png.
        AlbumItem album = gson.fromJson("{\"id\":7,\"title\":\"Gala\",\"updated\":\"2018-03-01 20:00:00\","
                + "\"images\":[{\"url\":\"http://h/a.png\"},{\"url\":\"http://h/b.png\"}]}", AlbumItem.class);

        assertEquals(2, album.getPictures().size());
        for (PictureItem picture : album.getPictures()) {
            assertEquals(7, picture.getAlbumId());
        }
        assertEquals("http://h/b.png", album.getPictures().get(1).getImageUrl());
    }

    @Test
    public void articleTakesItsFirstVideoWithTheArticleTitle() {
        NewsArticle article = gson.fromJson("{\"id\":3,\"title\":\"Final\",\"content\":\"<p>x</p>\",\"videos\":["
                + "{\"guid\":\"g1\",\"url\":\"http://h/1.mp4\"},{\"guid\":\"g2\",\"title\":\"Other\"}]}", NewsArticle.class);
        // An empty videos array leaves the article without a video instead of failing.
        NewsArticle plain = gson.fromJson("{\"id\":4,\"title\":\"Plain\",\"videos\":[]}", NewsArticle.class);

        assertEquals("g1", article.getVideo().getGuid());
        assertEquals("Final", article.getVideo().getTitle());
        assertNull(plain.getVideo());
    }

    @Test
    public void zeroAndOneReadAsBooleans() {
        // Covers the number 1 and 0, the string "1" and the JSON false, each expected as a Java
        // boolean.
        HomepageData home = gson.fromJson("{\"is_live\":1,\"aplay_active\":0}", HomepageData.class);
        ParticipantItem finalist = gson.fromJson("{\"id\":1,\"thefour\":\"1\"}", ParticipantItem.class);
        ParticipantItem other = gson.fromJson("{\"id\":2,\"thefour\":false}", ParticipantItem.class);

        assertTrue(home.isLive());
        assertFalse(home.isAntenaPlayActive());
        assertTrue(finalist.isTheFour());
        assertFalse(other.isTheFour());
    }

    @Test
    public void voteTokenIsLowercaseMd5KeepingLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncodingUtils.md5("abc"));
        // This digest begins with zeros, so it checks that the hex form keeps all 32 characters
        // instead of dropping leading zeros.
        assertEquals("0000000018e6137ac2caab16074784a6", EncodingUtils.md5("jk8ssl"));
    }
}
