/*
 * Holds one user comment on a book and converts it to and from kotlinx.serialization formats
 * through a hand-written GeneratedSerializer. deserialize reads elements in any order, records
 * each element it sees in a bit mask, and passes the mask and raw values to the constructor. The
 * constructor checks the two required keys and fills in defaults for absent ones. serialize always
 * writes elements 8 and 10, and skips other elements that equal their default unless the format
 * asks for defaults. Equality, hashing and the string form cover all sixteen fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@kotlinx.serialization.Serializable
public final class UserComment {
	/**
	 * Entry point that formats use to get the serializer for this class.
	 */
	public static final Companion Companion = new Companion();

	/**
	 * Read from the serial name "book_id". It defaults to 0 when the key is missing.
	 */
	public final int bookId;
	/**
	 * Read from "create_time". It defaults to "" when missing.
	 */
	public final String createDate;
	/**
	 * Read from "like". It defaults to 0 when missing.
	 */
	public final int praiseCount;
	public final int rootId;
	/**
	 * Read from "count". This key is required, so it has no default.
	 */
	public final int replyCount;
	public final int userId;
	/**
	 * Not final, unlike most fields, so it can be reassigned after decoding. It defaults to ""
	 * when missing.
	 */
	public String cover;
	public final int level;
	public final String name;
	public final int parentId;
	public final String content;
	public final int score;
	/**
	 * Read from the serial name "id", which is element 0.
	 */
	public final int commentId;
	/**
	 * Read from "is_like". It is not final, so it can be changed on an existing instance, and it
	 * defaults to 0.
	 */
	public int isPraised;
	/**
	 * The only nullable field. Its key is required, so it must be present, but its value may be
	 * null.
	 */
	public final String author;
	/**
	 * Read from "is_vip".
	 */
	public final int isVipOnly;

	public static final class Companion {
		public Companion() {
		}

		public KSerializer<UserComment> serializer() {
			return UserCommentSerializer.INSTANCE;
		}
	}

	public static final class UserCommentSerializer implements GeneratedSerializer {
		public static final UserCommentSerializer INSTANCE = new UserCommentSerializer();
		/**
		 * Each element's index is its position in the addElement calls below. That index must
		 * match childSerializers and the case labels in deserialize and serialize, or values land
		 * in the wrong fields.
		 */
		public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserComment", INSTANCE, 16);

		static {
			// The second argument marks an element as optional. Only author (bit 256) and count
			// (bit 1024) are false, and 256 + 1024 = 1280 is the mask the constructor checks.
			descriptor.addElement("id", true);
			descriptor.addElement("book_id", true);
			descriptor.addElement("user_id", true);
			descriptor.addElement("score", true);
			descriptor.addElement("content", true);
			descriptor.addElement("cover", true);
			descriptor.addElement("name", true);
			descriptor.addElement("is_vip", true);
			descriptor.addElement("author", false);
			descriptor.addElement("create_time", true);
			descriptor.addElement("count", false);
			descriptor.addElement("like", true);
			descriptor.addElement("is_like", true);
			descriptor.addElement("level", true);
			descriptor.addElement("root_id", true);
			descriptor.addElement("p_id", true);
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// The order follows the element indexes. Only index 8 is wrapped as nullable, and the
			// rest are non-null int or string serializers.
			return new KSerializer[]{
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					StringSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
					StringSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE,
					IntSerializer.INSTANCE
			};
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			// The class has no type parameters, so an empty array is returned.
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override
		public UserComment deserialize(Decoder decoder) {
			// The locals stay at zero or null until their element is read. The constructor
			// replaces any value whose bit is unset, so these starting values never reach a field.
			int commentId = 0, bookId = 0, userId = 0, score = 0, isVipOnly = 0, replyCount = 0, praiseCount = 0,
					isPraised = 0, level = 0, rootId = 0, parentId = 0;
			String content = null, cover = null, name = null, createDate = null;
			Object author = null;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
			CompositeDecoder input = decoder.beginStructure(serialDescriptor);
			// The result is discarded, so the loop below always asks for element indexes one at a
			// time.
			input.decodeSequentially();
			boolean reading = true;
			// Bit i is set when element i is read. For example, a payload with only id, author and
			// count gives 1 + 256 + 1024 = 1281.
			int seen = 0;
			while (reading) {
				int index = input.decodeElementIndex(serialDescriptor);
				switch (index) {
					// -1 is CompositeDecoder.DECODE_DONE, which means there are no more elements.
					case -1:
						reading = false;
						break;
					case 0:
						commentId = input.decodeIntElement(serialDescriptor, 0);
						seen |= 1;
						break;
					case 1:
						bookId = input.decodeIntElement(serialDescriptor, 1);
						seen |= 2;
						break;
					case 2:
						userId = input.decodeIntElement(serialDescriptor, 2);
						seen |= 4;
						break;
					case 3:
						score = input.decodeIntElement(serialDescriptor, 3);
						seen |= 8;
						break;
					case 4:
						content = input.decodeStringElement(serialDescriptor, 4);
						seen |= 16;
						break;
					case 5:
						cover = input.decodeStringElement(serialDescriptor, 5);
						seen |= 32;
						break;
					case 6:
						name = input.decodeStringElement(serialDescriptor, 6);
						seen |= 64;
						break;
					case 7:
						isVipOnly = input.decodeIntElement(serialDescriptor, 7);
						seen |= 128;
						break;
					case 8:
						// Uses the nullable decoder and passes the previous value, so a JSON null
						// is accepted and still sets bit 256.
						author = input.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, author);
						seen |= 256;
						break;
					case 9:
						createDate = input.decodeStringElement(serialDescriptor, 9);
						seen |= 512;
						break;
					case 10:
						replyCount = input.decodeIntElement(serialDescriptor, 10);
						seen |= 1024;
						break;
					case 11:
						praiseCount = input.decodeIntElement(serialDescriptor, 11);
						seen |= 2048;
						break;
					case 12:
						isPraised = input.decodeIntElement(serialDescriptor, 12);
						seen |= 4096;
						break;
					case 13:
						level = input.decodeIntElement(serialDescriptor, 13);
						seen |= 8192;
						break;
					case 14:
						rootId = input.decodeIntElement(serialDescriptor, 14);
						seen |= 16384;
						break;
					case 15:
						parentId = input.decodeIntElement(serialDescriptor, 15);
						seen |= 32768;
						break;
					default:
						// An index outside 0 to 15 is rejected instead of being skipped.
						throw new UnknownFieldException(index);
				}
			}
			input.endStructure(serialDescriptor);
			// Passes the raw values together with the mask. The constructor decides which values
			// to keep and which to replace with defaults.
			return new UserComment(seen, commentId, bookId, userId, score, content, cover, name, isVipOnly, (String) author, createDate, replyCount, praiseCount, isPraised, level, rootId, parentId);
		}

		@Override
		public void serialize(Encoder encoder, Object obj) {
			UserComment comment = (UserComment) obj;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(comment, "value");
			PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
			CompositeEncoder output = encoder.beginStructure(serialDescriptor);
			// A guarded element is skipped when it equals its default (0 or ""), unless
			// shouldEncodeElementDefault says to write defaults. For example, a comment with score
			// 0 leaves out "score" in default output.
			if (output.shouldEncodeElementDefault(serialDescriptor, 0) || comment.commentId != 0)
				output.encodeIntElement(serialDescriptor, 0, comment.commentId);
			if (output.shouldEncodeElementDefault(serialDescriptor, 1) || comment.bookId != 0)
				output.encodeIntElement(serialDescriptor, 1, comment.bookId);
			if (output.shouldEncodeElementDefault(serialDescriptor, 2) || comment.userId != 0)
				output.encodeIntElement(serialDescriptor, 2, comment.userId);
			if (output.shouldEncodeElementDefault(serialDescriptor, 3) || comment.score != 0)
				output.encodeIntElement(serialDescriptor, 3, comment.score);
			if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(comment.content, ""))
				output.encodeStringElement(serialDescriptor, 4, comment.content);
			if (output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(comment.cover, ""))
				output.encodeStringElement(serialDescriptor, 5, comment.cover);
			if (output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(comment.name, ""))
				output.encodeStringElement(serialDescriptor, 6, comment.name);
			if (output.shouldEncodeElementDefault(serialDescriptor, 7) || comment.isVipOnly != 0)
				output.encodeIntElement(serialDescriptor, 7, comment.isVipOnly);
			// author and replyCount have no defaults, so both are written unconditionally, and
			// author may be written as null.
			output.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, comment.author);
			if (output.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(comment.createDate, ""))
				output.encodeStringElement(serialDescriptor, 9, comment.createDate);
			output.encodeIntElement(serialDescriptor, 10, comment.replyCount);
			if (output.shouldEncodeElementDefault(serialDescriptor, 11) || comment.praiseCount != 0)
				output.encodeIntElement(serialDescriptor, 11, comment.praiseCount);
			if (output.shouldEncodeElementDefault(serialDescriptor, 12) || comment.isPraised != 0)
				output.encodeIntElement(serialDescriptor, 12, comment.isPraised);
			if (output.shouldEncodeElementDefault(serialDescriptor, 13) || comment.level != 0)
				output.encodeIntElement(serialDescriptor, 13, comment.level);
			if (output.shouldEncodeElementDefault(serialDescriptor, 14) || comment.rootId != 0)
				output.encodeIntElement(serialDescriptor, 14, comment.rootId);
			if (output.shouldEncodeElementDefault(serialDescriptor, 15) || comment.parentId != 0)
				output.encodeIntElement(serialDescriptor, 15, comment.parentId);
			output.endStructure(serialDescriptor);
		}
	}

	@Override
	public int hashCode() {
		// Uses the usual fold of multiplying by 31 and adding each field, in descriptor order. Int
		// overflow simply wraps around.
		int head = (((((((commentId * 31)
				+ bookId) * 31)
				+ userId) * 31)
				+ score) * 31);
		int contentHash = (head + content.hashCode()) * 31;
		int coverHash = (contentHash + cover.hashCode()) * 31;
		int nameHash = ((coverHash + name.hashCode()) * 31 + isVipOnly) * 31;
		String str = author;
		// A null author contributes 0 to the hash.
		int authorHash = (nameHash + (str == null ? 0 : str.hashCode())) * 31;
		return (((((((((((authorHash + createDate.hashCode()) * 31
				+ replyCount) * 31)
				+ praiseCount) * 31)
				+ isPraised) * 31)
				+ level) * 31)
				+ rootId) * 31)
				+ parentId;
	}

	@Override
	public String toString() {
		// Some labels differ from the serial names, for example "date", "reply" and "pId". This
		// output cannot be parsed back as the wire format.
		StringBuilder builder = new StringBuilder("UserComment(id=").append(commentId).append(", bookId=").append(bookId).append(", userId=").append(userId).append(", score=").append(score).append(", content=").append(content).append(", cover=").append(cover).append(", name=").append(name).append(", isVipOnly=").append(isVipOnly).append(", author=").append(author).append(", date=").append(createDate).append(", reply=").append(replyCount).append(", praise=").append(praiseCount).append(", isPraise=").append(isPraised).append(", level=").append(level).append(", rootId=").append(rootId).append(", pId=");
		builder.append(parentId);
		builder.append(')');
		return builder.toString();
	}

	@Override
	public boolean equals(Object other) {
		// Compares field by field and returns false at the first mismatch. Strings are compared
		// with areEqual, so two null authors count as equal.
		if (this == other)
			return true;
		if (!(other instanceof UserComment))
			return false;
		UserComment comment = (UserComment) other;
		if (commentId != comment.commentId)
			return false;
		if (bookId != comment.bookId)
			return false;
		if (userId != comment.userId)
			return false;
		if (score != comment.score)
			return false;
		if (!Intrinsics.areEqual(content, comment.content))
			return false;
		if (!Intrinsics.areEqual(cover, comment.cover))
			return false;
		if (!Intrinsics.areEqual(name, comment.name))
			return false;
		if (isVipOnly != comment.isVipOnly)
			return false;
		if (!Intrinsics.areEqual(author, comment.author))
			return false;
		if (!Intrinsics.areEqual(createDate, comment.createDate))
			return false;
		if (replyCount != comment.replyCount)
			return false;
		if (praiseCount != comment.praiseCount)
			return false;
		if (isPraised != comment.isPraised)
			return false;
		if (level != comment.level)
			return false;
		if (rootId != comment.rootId)
			return false;
		if (parentId != comment.parentId)
			return false;
		return true;
	}

	/**
	 * Called by deserialize with the seen mask. When a bit is clear the element was absent, so the
	 * field takes its default and the passed argument is ignored. For example, with seen0 = 1281,
	 * commentId keeps its value, bookId becomes 0 and content becomes "".
	 */
	public UserComment(
			int seen0,
			int commentId,
			int bookId,
			int userId,
			int score,
			String content,
			String cover,
			String name,
			int isVipOnly,
			String author,
			String createDate,
			int replyCount,
			int praiseCount,
			int isPraised,
			int level,
			int rootId,
			int parentId
	) {
		// "author" and "count" are required fields
		if (1280 != (seen0 & 1280)) {
			// Reports which of the required elements are missing. The throw null after it is never
			// reached.
			PluginExceptionsKt.throwMissingFieldException(seen0, 1280, UserCommentSerializer.descriptor);
			throw null;
		}
		if ((seen0 & 1) == 0) {
			this.commentId = 0;
		} else {
			this.commentId = commentId;
		}
		if ((seen0 & 2) == 0) {
			this.bookId = 0;
		} else {
			this.bookId = bookId;
		}
		if ((seen0 & 4) == 0) {
			this.userId = 0;
		} else {
			this.userId = userId;
		}
		if ((seen0 & 8) == 0) {
			this.score = 0;
		} else {
			this.score = score;
		}
		if ((seen0 & 16) == 0) {
			this.content = "";
		} else {
			this.content = content;
		}
		if ((seen0 & 32) == 0) {
			this.cover = "";
		} else {
			this.cover = cover;
		}
		if ((seen0 & 64) == 0) {
			this.name = "";
		} else {
			this.name = name;
		}
		if ((seen0 & 128) == 0) {
			this.isVipOnly = 0;
		} else {
			this.isVipOnly = isVipOnly;
		}
		// Assigned without a bit check, because the mask check above guarantees that author and
		// count were both read.
		this.author = author;
		if ((seen0 & 512) == 0) {
			this.createDate = "";
		} else {
			this.createDate = createDate;
		}
		this.replyCount = replyCount;
		if ((seen0 & 2048) == 0) {
			this.praiseCount = 0;
		} else {
			this.praiseCount = praiseCount;
		}
		if ((seen0 & 4096) == 0) {
			this.isPraised = 0;
		} else {
			this.isPraised = isPraised;
		}
		if ((seen0 & 8192) == 0) {
			this.level = 0;
		} else {
			this.level = level;
		}
		if ((seen0 & 16384) == 0) {
			this.rootId = 0;
		} else {
			this.rootId = rootId;
		}
		if ((seen0 & 32768) == 0) {
			this.parentId = 0;
		} else {
			this.parentId = parentId;
		}
	}

}
