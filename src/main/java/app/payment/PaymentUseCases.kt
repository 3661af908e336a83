package app.payment

import app.payment2.PaymentRepositoryImpl

// The use cases the income and recharge view models hold over the payment repository.

class IncomeUseCase(val repository: PaymentRepositoryImpl)

class IncomeDetailsUseCase(val repository: PaymentRepositoryImpl)

class RechargeUseCase(val repository: PaymentRepositoryImpl)

class RechargePaymentUseCase(val repository: PaymentRepositoryImpl)
