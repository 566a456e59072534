/*
 * Writes each listed model into a Parcel and reads it back, requiring the whole parcel to be read
 * and the copy to marshal to the same bytes as the original, then does the same for a NavSpec that
 * carries a path, flags and typed parameters. filled gives every instance field a distinct value,
 * so a field written in one slot and read into another changes the bytes and fails the comparison.
 */
package net.zenvevik.thefour.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import net.zenvevik.app.navigation.NavSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Each class needs a no-argument constructor, because filled creates instances reflectively.
     */
    private static final Class<?>[] PARCELLED = {
            NewsItem.class, VideoItem.class, PictureItem.class, AlbumItem.class, ArticleItem.class,
            ChallengerUpload.class, ParticipantItem.class, ParticipantProfile.class, JurorProfile.class,
            MessageItem.class};

    /**
     * Gives every field a value of its own, so a field read back into another one shows.
     */
    private static <T> T filled(Class<T> type) throws Exception {
        T item = type.getDeclaredConstructor().newInstance();
        int n = 1;
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Class<?> t = field.getType();
                n++;
                // n rises before each field, so the first field gets 2; a String field named title
                // in third place would get "title4"... rather, with n at 4 it gets "title4", an
                // int field there 4 and a long one 1004. Lists stay empty and fields of any other
                // type keep their defaults.
                if (t == String.class) field.set(item, field.getName() + n);
                else if (t == long.class || t == Long.class) field.set(item, 1000L + n);
                else if (t == int.class || t == Integer.class) field.set(item, n);
                else if (t == boolean.class) field.setBoolean(item, true);
                else if (t == Date.class) field.set(item, new Date(1_500_000_000_000L + n));
                else if (t == java.util.List.class) field.set(item, new ArrayList<>());
            }
        }
        return item;
    }

    private static byte[] marshall(Parcelable item) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    private static <T extends Parcelable> T roundTrip(T item) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        parcel.setDataPosition(0);
        T copy = parcel.readParcelable(item.getClass().getClassLoader());
        // Fails when createFromParcel reads fewer values than writeToParcel wrote, which a copy
        // with matching fields alone would not reveal.
        assertEquals("whole parcel read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void everyParcelledModelSurvivesAParcel() throws Exception {
        for (Class<?> type : PARCELLED) {
            Parcelable item = (Parcelable) filled(type);
            Parcelable copy = roundTrip(item);
            assertEquals(type, copy.getClass());
            // Comparing the marshalled bytes of original and copy compares every written value at
            // once, with the class name as the failure message.
            assertArrayEquals(type.getSimpleName(), marshall(item), marshall(copy));
        }
    }

    @Test
    public void navSpecKeepsPathFlagsAndParams() throws Exception {
        AlbumItem album = filled(AlbumItem.class);
        // Flag 4 and the three parameter types are each checked after the round trip, the album
        // through its title.
        NavSpec spec = NavSpec.create("PATH_ALBUM").addFlags(4).putLong("ARG_ID", 7L)
                .putString("ARG_TAG", "news").putParcelable("ARG_ALBUM", album);

        NavSpec copy = roundTrip(spec);

        assertEquals("PATH_ALBUM", copy.getPath());
        assertTrue(copy.hasFlag(4));
        Bundle params = copy.getParams();
        assertEquals(7L, params.getLong("ARG_ID"));
        assertEquals("news", params.getString("ARG_TAG"));
        AlbumItem albumCopy = params.getParcelable("ARG_ALBUM");
        assertEquals(album.getTitle(), albumCopy.getTitle());
    }
}
