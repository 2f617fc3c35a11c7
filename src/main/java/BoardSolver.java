public class BoardSolver
{
	public boolean solve(Board board, Cell cell)
	{
		SolveState solvestate = new SolveState(board);
		StepCallback stepcallback = new StepCallback(solvestate, cell);
		solvestate.board.forEachCell(stepcallback);
		// The chosen cell, if any, is processed before the first solve pass.
		if(cell != null)
		{
			solvestate.processCell(cell.value);
		}
		solvestate.solve();
		// keep processing newly queued cells until nothing is pending
		for(; solvestate.pending.size() > 0; solvestate.solve())
		{
			// A copy is iterated and pending is cleared before processing, so cells queued during
			// this pass wait for the next loop round.
			BitSet64 queued = new BitSet64(solvestate.pending);
			solvestate.pending.clear();
			BitIterator bititerator = queued.iterator();
			while(bititerator.moveNext())
			{
				byte value = bititerator.current;
				// Every pending value is decided: cells decided to be mines are skipped, those decided
				// safe are opened.
				if(!solvestate.knownValues.valueFor(value))
				{
					solvestate.processCell(value);
				}
			}
		}
		// Leftover constraints mean the board could not be fully resolved.
		if(solvestate.constraints.size() > 0)
		{
			return false;
		}
		if(solvestate.board.isLost())
		{
			throw new RuntimeException("Stepped on mine!");
		}
		return solvestate.board.isWon();
	}
	
	BoardSolver()
	{
	}
}
