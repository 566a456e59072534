/*
 * Plugs into Gson as a factory that returns read-only adapters for AlbumItem, NewsArticle and
 * VideoDetails, and null for every other type so that Gson falls back to its usual handling. Each
 * adapter first lets the next adapter in Gson's chain build the object, then fixes it up. It gets
 * that adapter through getDelegateAdapter, which skips this factory and so avoids recursion.
 * Albums copy their id onto each picture, while news articles and video details parse the first
 * element of the JSON "videos" array into a VideoInfo whose missing title is filled from the
 * parent.
 */
package net.zenvevik.thefour.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.zenvevik.core.util.Strings;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.NewsArticle;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.models.VideoDetails;
import net.zenvevik.thefour.models.VideoInfo;

public class GsonAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// isAssignableFrom matches subclasses of these models too, but each adapter reads through
		// the delegate for the base class, so a subclass is deserialized as the base type.
		if (AlbumItem.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) createAlbumAdapter(gson);
		} else if (NewsArticle.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) createNewsAdapter(gson);
		} else if (VideoDetails.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) createVideoAdapter(gson);
		}
		return null;
	}

	private TypeAdapter<AlbumItem> createAlbumAdapter(Gson gson) {
		final TypeAdapter<AlbumItem> defaultAdapter = gson.getDelegateAdapter(this, TypeToken
				.get(AlbumItem.class));

		return new TypeAdapter<AlbumItem>() {
			@Override
			public void write(JsonWriter out, AlbumItem value) throws IOException {
				// Serializing through this adapter always throws; it serves only for reading.
				throw new UnsupportedOperationException();
			}

			@Override
			public AlbumItem read(JsonReader in) throws IOException {
				// The delegate fills the album, including its pictures list, before the loop
				// copies the album id into each picture; a null list is skipped.
				AlbumItem albumItem = defaultAdapter.read(in);
				if (albumItem.getPictures() != null) {
					for (PictureItem pictureItem : albumItem.getPictures()) {
						pictureItem.setAlbumId(albumItem.getId());
					}
				}
				return albumItem;
			}
		};
	}

	private TypeAdapter<NewsArticle> createNewsAdapter(Gson gson) {
		final TypeAdapter<NewsArticle> defaultAdapter = gson.getDelegateAdapter(this, TypeToken
				.get(NewsArticle.class));
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

		return new TypeAdapter<NewsArticle>() {
			@Override
			public void write(JsonWriter out, NewsArticle value) throws IOException {
				throw new UnsupportedOperationException();
			}

			@Override
			public NewsArticle read(JsonReader in) throws IOException {
				// The input is read once into a tree so that the same JSON can feed both the
				// delegate and the separate "videos" lookup below, since a stream can be consumed
				// only once.
				JsonObject object = elementAdapter.read(in).getAsJsonObject();

				NewsArticle newsArticle = defaultAdapter.fromJsonTree(object);
				// Only the first entry of "videos" is used; a missing, null or empty array leaves the
				// article without a video.
				if (object.has("videos") && object.get("videos").isJsonArray() && object.get("videos").getAsJsonArray().size() > 0) {
					JsonObject videoJson = object.get("videos").getAsJsonArray().get(0)
							.getAsJsonObject();
					// The nested VideoInfo is parsed with the full Gson instance, so any adapter
					// registered for VideoInfo applies. Example: videos [{"url":"x"}] with article
					// title "A" gives a video titled "A", because the parsed title is null.
					VideoInfo video = gson.fromJson(videoJson, VideoInfo.class);
					if (Strings.isNullOrEmpty(video.getTitle())) {
						video.setTitle(newsArticle.getTitle());
					}
					newsArticle.setVideo(video);
				}

				return newsArticle;
			}
		};
	}

	private TypeAdapter<VideoDetails> createVideoAdapter(Gson gson) {
		final TypeAdapter<VideoDetails> defaultAdapter = gson.getDelegateAdapter(this, TypeToken
				.get(VideoDetails.class));
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

		return new TypeAdapter<VideoDetails>() {
			@Override
			public void write(JsonWriter out, VideoDetails value) throws IOException {
				throw new UnsupportedOperationException();
			}

			@Override
			public VideoDetails read(JsonReader in) throws IOException {
				// The same tree-first reading as the news adapter, so the delegate and the
				// "videos" lookup share one parse of the input.
				JsonObject object = elementAdapter.read(in).getAsJsonObject();

				VideoDetails videoDetails = defaultAdapter.fromJsonTree(object);

				JsonObject videoJson = object.get("videos").getAsJsonArray().get(0)
						.getAsJsonObject();
				// The video JSON is turned back into a string and parsed again here, while the
				// news adapter parses the tree directly; both go through Gson's VideoInfo
				// handling.
				VideoInfo video = gson.fromJson(videoJson.toString(), VideoInfo.class);
				if (Strings.isNullOrEmpty(video.getTitle())) {
					video.setTitle(videoDetails.getTitle());
				}
				videoDetails.setVideo(video);

				return videoDetails;
			}
		};
	}
}
