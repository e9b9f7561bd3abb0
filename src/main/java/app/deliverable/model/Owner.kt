package app.deliverable.model

/**
 * The "owner" object of a social feed post; no field of it is read.
 */
class Owner
