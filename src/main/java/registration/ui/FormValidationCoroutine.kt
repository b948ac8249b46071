package registration.ui

import app.profile.model.ValidState

// True when all four fields are filled in and valid and the consent box is checked.
suspend inline fun formValidationCoroutine(
    firstInput: Pair<String, ValidState>,
    secondInput: Pair<String, ValidState>,
    thirdInput: Pair<String, ValidState>,
    fourthInput: Pair<String, ValidState>,
    consentChecked: Pair<String, Boolean>,
): Boolean =
    firstInput.first.isNotBlank()
        && firstInput.second == ValidState.valid
        && secondInput.first.isNotBlank()
        && secondInput.second == ValidState.valid
        && thirdInput.first.isNotBlank()
        && thirdInput.second == ValidState.valid
        && fourthInput.first.isNotBlank()
        && fourthInput.second == ValidState.valid
        && consentChecked.second
