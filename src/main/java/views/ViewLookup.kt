package views

typealias ViewLookup = app.util.ViewFinder
