package app.deliverable.model

/**
 * The "dimension" object of a social feed post; no field of it is read.
 */
class Dimension
