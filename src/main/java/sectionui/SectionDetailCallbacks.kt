package sectionui

/** What the section list's controller calls back: the section screen. */
interface SectionDetailCallbacks
