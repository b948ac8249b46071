package programlist

/** What the programs list's controller calls back: the programs list screen. */
interface ProgramsCallbacks
