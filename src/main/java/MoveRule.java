/**
 * Maps a cell index and a step number to a neighbour index. By default step 0 is the cell itself
 * and step d is the board neighbour in direction d-1, for neighborCount()+1 steps. advanceBy
 * follows one direction repeatedly and stops at -1.
 */
public abstract class MoveRule {
    public static byte advanceBy(Board board, byte index, byte direction, int steps) {
        while (steps-- > 0 && index != -1) {
            index = board.neighborInDirection(index, direction);
        }
        return index;
    }

    public abstract int mineCount(int level, int levels);

    public byte stepCount(Board board, byte index) {
        return (byte) (board.neighborCount() + 1);
    }

    public byte advance(Board board, byte index, byte direction) {
        if (index < 0) {
            return -1;
        }
        return (direction == 0)
            ? index
            : board.neighborInDirection(index, (byte) (direction - 1));
    }
}
