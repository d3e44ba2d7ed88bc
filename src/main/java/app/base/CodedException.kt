package app.base

/**
 * Represents a custom exception that includes an error code and a message.
 * This class extends the base [Exception] class and is designed to provide
 * additional context for errors that may occur during the execution of the application.
 *
 * @property errorCode An integer representing the error code associated with the exception.
 * @param messageError A descriptive message detailing the nature of the error.
 */
class CodedException(val errorCode: Int, messageError: String) :
    Exception(messageError)
