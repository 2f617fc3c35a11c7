/*
 * A set of non-negative byte keys held in two 64-bit words: keys 0 to 63 live in lowBits and 64 to
 * 127 in highBits. Membership, add and remove pick the word by key and shift a single bit into
 * place, while size counts the set bits in both words. difference, isSubsetOf and sameAs work word
 * by word, and iterator and elements hand out walkers over this same instance.
 */
import java.util.Enumeration;

public final class BitSet64
{
	long lowBits;
	long highBits;
	
	BitSet64()
	{
		clear();
	}
	
	BitSet64(BitSet64 other)
	{
		clear();
		lowBits |= other.lowBits;
		highBits |= other.highBits;
	}
	
	public final void clear()
	{
		lowBits = 0L;
		highBits = 0L;
	}
	
	public static BitSet64 difference(BitSet64 minuend, BitSet64 subtrahend)
	{
		BitSet64 result = new BitSet64();
		// When both arguments are the same object, the empty result is returned at once; masking a
		// word with its own complement would also give zero.
		if(minuend == subtrahend)
		{
			return result;
		} else
		{
			result.lowBits = minuend.lowBits & ~subtrahend.lowBits;
			result.highBits = minuend.highBits & ~subtrahend.highBits;
			return result;
		}
	}
	
	private static byte bitCount(long l)
	{
		byte count;
		// each step clears the lowest set bit
		for(count = 0; l != 0L; count++)
		{
			l &= l - 1L;
		}
		
		return count;
	}
	
	public final int size()
	{
		return bitCount(lowBits) + bitCount(highBits);
	}
	
	private static void checkKey(byte key)
	{
		// A negative byte would select lowBits and shift by a negative count, which Java masks, so
		// -1 would quietly land on bit 63.
		if(key < 0)
		{
			throw new IllegalArgumentException("Can't add negative key to the set.");
		} else
		{
			return;
		}
	}
	
	public final boolean contains(byte key)
	{
		BitSet64.checkKey(key);
		long l;
		if(key < 64)
		{
			l = lowBits;
		} else
		{
			l = highBits;
			key -= 64;
		}
		return (1L << key & l) != 0L;
	}
	
	public final void add(byte key)
	{
		BitSet64.checkKey(key);
		if(key < 64)
		{
			lowBits |= 1L << key;
		} else
		{
			highBits |= 1L << key - 64;
		}
	}
	
	public final boolean remove(byte key)
	{
		BitSet64.checkKey(key);
		if(key < 64)
		{
			long before = lowBits;
			lowBits &= ~(1L << key);
			// Returns true only when the key was present, because clearing a bit that is already
			// clear leaves the word unchanged.
			return before != lowBits;
		} else
		{
			long before = highBits;
			highBits &= ~(1L << key - 64);
			return before != highBits;
		}
	}
	
	public final BitIterator iterator()
	{
		return new BitIterator(this);
	}
	
	public final Enumeration elements()
	{
		return new BitEnumeration(this);
	}
	
	public final boolean isSubsetOf(BitSet64 other)
	{
		// True when this set holds no key that is missing from other.
		return BitSet64.difference(this, other).size() == 0;
	}
	
	public final boolean sameAs(BitSet64 other)
	{
		return lowBits == other.lowBits && highBits == other.highBits;
	}
	
	public final int hashCode()
	{
		// XORs the upper and lower halves of both words together, so sets that are equal under
		// sameAs always get equal hashes.
		return (int)(lowBits >> 32) ^ (int)lowBits ^ (int)(highBits >> 32) ^ (int)highBits;
	}
}
