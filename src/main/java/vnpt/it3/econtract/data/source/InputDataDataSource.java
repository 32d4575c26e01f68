package vnpt.it3.econtract.data.source;

import vnpt.it3.econtract.data.model.InputData;

/**
 * Keeps the caller's input data (order, customer, tokens and the current stage) between screens.
 */
public interface InputDataDataSource {

    void saveInputData(InputData inputData);

    InputData getInputData();

    void deleteInputData();
}
